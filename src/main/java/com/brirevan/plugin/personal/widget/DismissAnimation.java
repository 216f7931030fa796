/*
 * A FadeAnimation fixed to go from fully opaque to fully transparent.
 */
package com.brirevan.plugin.personal.widget;

/** 渐隐：alpha 1 到 0 */
public class DismissAnimation extends FadeAnimation {

    public DismissAnimation() {
        super(1f, 0f);
    }
}

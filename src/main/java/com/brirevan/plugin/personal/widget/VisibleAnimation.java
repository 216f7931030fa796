/*
 * Passes 0 and 1 as start and end values to FadeAnimation.
 */
package com.brirevan.plugin.personal.widget;

/** 渐显：alpha 0 到 1 */
public class VisibleAnimation extends FadeAnimation {

    public VisibleAnimation() {
        super(0f, 1f);
    }
}

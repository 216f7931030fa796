/*
 * Plain settings holder for rendering: a target, a premultiplied-alpha flag, horizontal flip, an
 * enable switch and optional names, with no validation or behaviour beyond getters and setters.
 */
package app.spine.option;

import app.spine.target.RenderTarget;

/**
 * 该类控制组件配置的一些信息<br>
 * 1.控制组件图片的翻转等<br>
 * 2.控制该spine的隐藏现实等，包括用名字指定
 *
 */
public class RenderOptions {
    public RenderTarget target;
    /**
     * 是否使用预乘透明度
     */
    public boolean premultiplied = false;

    /**
     * 图片是否翻转
     */
    public boolean flipX = false;

    /**
     * 是否启用控制spine的渲染
     */
    public boolean enabled = true;

    /**
     * 用名字指定隐藏现实的spine
     */
    public String[] names;

    public RenderTarget getTarget() {
        return target;
    }

    public boolean isFlipX() {
        return flipX;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTarget(RenderTarget target) {
        this.target = target;
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    /**
     * The parameter is named visible, but it sets enabled, which defaults to true.
     */
    public void setEnabled(boolean visible) {
        this.enabled = visible;
    }

    public boolean isPremultiplied() {
        return premultiplied;
    }

    public void setPremultiplied(boolean premultiplied) {
        this.premultiplied = premultiplied;
    }

    public String[] getNames() {
        return names;
    }

    /**
     * Varargs: calling this with no arguments stores an empty array, while names stays null until
     * this is called.
     */
    public void setNames(String... names) {
        this.names = names;
    }
}

/*
 * Extends RenderEntity with separate horizontal and vertical scale factors that default to 1.0,
 * meaning unscaled; the five-argument constructor keeps those defaults and the seven-argument one
 * overrides both.
 */
package app.spine.bean;

/**
 * 带缩放的entity
 *
 */
public class ScaledEntity extends RenderEntity {

    /**
     * The fields are public, so callers can skip the setters; no range check is made, so zero or
     * negative values are stored as given.
     */
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public ScaledEntity(String name, String type, int index, int skinMode, float angle) {
        super(name, type, index, skinMode, angle);
    }

    public ScaledEntity(String name, String type, int index, int skinMode, float angle, float scaleX, float scaleY) {
        super(name, type, index, skinMode, angle);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}

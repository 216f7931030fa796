package app.spine.target;

import android.util.ArrayMap;

import com.esotericsoftware.spine.Skin;

import java.util.List;

import app.spine.bean.DressItem;
import app.spine.bean.SpineLoadBean;
import app.spine.option.RenderOptions;

/**
 * What draws the skeletons: applies skins and dress animations to a loaded skeleton. A Host
 * (the skeleton fragment) configures the render options.
 */
public interface RenderTarget {

    void applySkin(SpineLoadBean bean, Skin skin);

    /**
     * In LayerAdapter this replaces the items stored under the bean's entity name; it does not
     * merge them.
     */
    void applyAnimations(List<DressItem> animations, SpineLoadBean bean);

    ArrayMap<String, List<DressItem>> getAnimationMap();

    void setDelay(long milliseconds);

    void updateAnimation(SpineLoadBean bean, String id, boolean enabled);

    interface Host {
        /**
         * The returned options are the ones that apply.
         */
        RenderOptions configure(RenderOptions options);
    }
}

/*
 * Keeps the entities and a map from entity name to dress items. The constructor seeds the map from
 * the entities that have dress items, and applyAnimations replaces an entity's entry.
 */
package belroza.layer;

import android.util.ArrayMap;

import com.esotericsoftware.spine.Skin;

import java.util.List;

import app.spine.bean.DressItem;
import app.spine.bean.RenderEntity;
import app.spine.bean.SpineLoadBean;
import app.spine.target.RenderTarget;

/** Renders a list of entities as layers: each skeleton gets its skin and its dress animations. */
public class LayerAdapter implements RenderTarget {
    public final List<RenderEntity> entities;
    /**
     * Keyed by entity name, so entities sharing a name share one entry, and the later put wins.
     */
    public final ArrayMap<String, List<DressItem>> animationMap = new ArrayMap<>();
    public long delay;

    public LayerAdapter(List<RenderEntity> entities) {
        this.entities = entities;
        for (RenderEntity entity : entities) {
            if (entity.dressItems != null) {
                animationMap.put(entity.name, entity.dressItems);
            }
        }
    }

    public List<RenderEntity> getEntities() {
        return entities;
    }

    @Override
    public void applySkin(SpineLoadBean bean, Skin skin) {
        bean.getSkeleton().setSkin(skin);
        // Resets the slots so attachments from the new skin show; otherwise slots keep the
        // attachments of the previous skin.
        bean.getSkeleton().setSlotsToSetupPose();
    }

    @Override
    public void applyAnimations(List<DressItem> animations, SpineLoadBean bean) {
        animationMap.put(bean.getNeedRenderEntity().name, animations);
    }

    @Override
    public ArrayMap<String, List<DressItem>> getAnimationMap() {
        return animationMap;
    }

    @Override
    public void setDelay(long milliseconds) {
        delay = milliseconds;
    }

    @Override
    public void updateAnimation(SpineLoadBean bean, String id, boolean enabled) {
        if (enabled) {
            // Plays the animation on track 0 and loops it.
            bean.getState().setAnimation(0, id, true);
        } else {
            // Clears track 0 with zero mix duration, so the animation stops at once instead of
            // fading out.
            bean.getState().setEmptyAnimation(0, 0f);
        }
    }
}

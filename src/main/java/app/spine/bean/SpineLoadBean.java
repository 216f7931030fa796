package app.spine.bean;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skin;

import e.c.a.t.p.n;
import e.c.a.t.p.s;
import e.c.a.z.b;
import e.e.a.i_2;
import e.e.a.l;
import e.e.a.o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds everything loaded for one skeleton: batch, renderer, atlas, skeleton, animation state,
 * skins and the parts that make up each skin.
 */
public class SpineLoadBean {
    /**
     * Batch and renderer are created with the bean, while the other loaded objects stay null until
     * set.
     */
    public n batch = new n();
    public o renderer = new o<>();
    public s atlas;
    public i_2 skeleton;
    public AnimationState state;
    public l skeletonData;
    public b<Skin> skins;
    /**
     * Looks up the parts belonging to each skin slot by its SlotKey; this relies on SlotKey
     * equality over type, index and name.
     */
    public HashMap<SlotKey, List<e.e.a.v.b>> skinPartMap;
    /**
     * Key order is kept by this list, which the HashMap above does not preserve.
     */
    public List<SlotKey> skinKeys;
    public b<Animation> animations;
    public boolean animRuning;
    public int index;
    public RenderEntity needRenderEntity;

    public n getBatch() {
        return batch;
    }

    public b<Skin> getSkins() {
        return skins;
    }

    public SpineLoadBean() {
        // The renderer is configured with a true flag at construction, before any caller can
        // replace it through setRenderer.
        renderer.a(true);
        // Both collections start empty rather than null, so callers may add to them straight after
        // construction.
        skinPartMap = new HashMap<>();
        skinKeys = new ArrayList<>();
    }

    @Override
    public String toString() {
        // The label here reads SpineCodeLoadBean, not the class name.
        return "SpineCodeLoadBean{" +
                "batch=" + batch +
                ", renderer=" + renderer +
                ", atlas=" + atlas +
                ", skeleton=" + skeleton +
                ", state=" + state +
                ", skeletonData=" + skeletonData +
                ", skins=" + skins +
                ", skinPartMap=" + skinPartMap +
                ", skinKeys=" + skinKeys +
                ", animations=" + animations +
                ", animRuning=" + animRuning +
                ", index=" + index +
                ", needRenderEntity=" + needRenderEntity +
                '}';
    }

    public void setBatch(n batch) {
        this.batch = batch;
    }

    public void setSkins(b<Skin> skins) {
        this.skins = skins;
    }

    public o getRenderer() {
        return renderer;
    }

    public void setRenderer(o renderer) {
        this.renderer = renderer;
    }

    public s getAtlas() {
        return atlas;
    }

    public void setAtlas(s atlas) {
        this.atlas = atlas;
    }

    public i_2 getSkeleton() {
        return skeleton;
    }

    public void setSkeleton(i_2 skeleton) {
        this.skeleton = skeleton;
    }

    public AnimationState getState() {
        return state;
    }

    public void setState(AnimationState state) {
        this.state = state;
    }

    public l getSkeletonData() {
        return skeletonData;
    }

    public void setSkeletonData(l skeletonData) {
        this.skeletonData = skeletonData;
    }

    public HashMap<SlotKey, List<e.e.a.v.b>> getSkinPartMap() {
        return skinPartMap;
    }

    public void setSkinPartMap(HashMap<SlotKey, List<e.e.a.v.b>> skinPartMap) {
        this.skinPartMap = skinPartMap;
    }

    public List<SlotKey> getSkinKeys() {
        return skinKeys;
    }

    public void setSkinKeys(List<SlotKey> skinKeys) {
        this.skinKeys = skinKeys;
    }

    public b<Animation> getAnimations() {
        return animations;
    }

    public void setAnimations(b<Animation> animations) {
        this.animations = animations;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isAnimRuning() {
        return animRuning;
    }

    public void setAnimRuning(boolean animRuning) {
        this.animRuning = animRuning;
    }

    public RenderEntity getNeedRenderEntity() {
        return needRenderEntity;
    }

    public void setNeedRenderEntity(RenderEntity needRenderEntity) {
        this.needRenderEntity = needRenderEntity;
    }
}

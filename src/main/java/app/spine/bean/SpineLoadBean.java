/*
 * Holds the libGDX and Spine objects needed to draw one loaded skeleton: a polygon batch and a
 * skeleton renderer created up front, plus the atlas, skeleton data, skeleton, animation state,
 * skins and animations that callers fill in through setters. Skin parts are indexed by SlotKey in
 * skinPartMap, and skinKeys keeps an ordered list of those keys. Nothing here loads or draws; the
 * bean only carries shared state between the code that does.
 */
package app.spine.bean;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skin;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.attachments.Attachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpineLoadBean {
    /**
     * Created during field initialisation, before the constructor body runs; building a
     * PolygonSpriteBatch allocates GPU resources in libGDX, so the bean should be constructed
     * where an OpenGL context exists.
     */
    public PolygonSpriteBatch batch = new PolygonSpriteBatch();
    public SkeletonRenderer renderer = new SkeletonRenderer();
    public TextureAtlas atlas;
    public Skeleton skeleton;
    public AnimationState state;
    public SkeletonData skeletonData;
    public Array<Skin> skins;
    /**
     * Lookups rely on SlotKey equality and its cached hash, so a key must not be changed through
     * its public fields after it is inserted. Each value is a list of attachments.
     */
    public HashMap<SlotKey, List<Attachment>> skinPartMap;
    /**
     * Kept apart from the map, so its order and contents are whatever callers add; the constructor
     * starts both empty.
     */
    public List<SlotKey> skinKeys;
    public Array<Animation> animations;
    public boolean animRuning;
    public int index;
    public RenderEntity needRenderEntity;

    public PolygonSpriteBatch getBatch() {
        return batch;
    }

    public Array<Skin> getSkins() {
        return skins;
    }

    public SpineLoadBean() {
        // Makes the renderer treat texture colours as premultiplied by alpha, so this must match
        // how the atlas was exported; RenderOptions.premultiplied defaulting to false does not
        // change this renderer.
        renderer.setPremultipliedAlpha(true);
        skinPartMap = new HashMap<>();
        skinKeys = new ArrayList<>();
    }

    @Override
    public String toString() {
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

    /**
     * Replacing the batch or the renderer does not dispose the old instance, and a renderer passed
     * in keeps its own premultiplied setting.
     */
    public void setBatch(PolygonSpriteBatch batch) {
        this.batch = batch;
    }

    public void setSkins(Array<Skin> skins) {
        this.skins = skins;
    }

    public SkeletonRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(SkeletonRenderer renderer) {
        this.renderer = renderer;
    }

    public TextureAtlas getAtlas() {
        return atlas;
    }

    public void setAtlas(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    public void setSkeleton(Skeleton skeleton) {
        this.skeleton = skeleton;
    }

    public AnimationState getState() {
        return state;
    }

    public void setState(AnimationState state) {
        this.state = state;
    }

    public SkeletonData getSkeletonData() {
        return skeletonData;
    }

    public void setSkeletonData(SkeletonData skeletonData) {
        this.skeletonData = skeletonData;
    }

    public HashMap<SlotKey, List<Attachment>> getSkinPartMap() {
        return skinPartMap;
    }

    public void setSkinPartMap(HashMap<SlotKey, List<Attachment>> skinPartMap) {
        this.skinPartMap = skinPartMap;
    }

    public List<SlotKey> getSkinKeys() {
        return skinKeys;
    }

    public void setSkinKeys(List<SlotKey> skinKeys) {
        this.skinKeys = skinKeys;
    }

    public Array<Animation> getAnimations() {
        return animations;
    }

    public void setAnimations(Array<Animation> animations) {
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

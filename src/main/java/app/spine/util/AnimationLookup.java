/*
 * Looks up Spine skins and dress entries for a loaded skeleton. loadSkin asks the skeleton's data
 * for a skin by id. The find methods walk the bean's ordered key list and filter it by slot type,
 * and optionally by a name substring. Each matching key is looked up in the bean's
 * key-to-attachments map, and its fields plus its first attachment are wrapped in a DressItem; a
 * key with no usable map entry is skipped rather than failing.
 */
package app.spine.util;

import android.support.annotation.NonNull;
import android.util.Log;

import app.spine.bean.DressItem;
import app.spine.bean.SlotKey;
import app.spine.bean.SpineLoadBean;

import com.esotericsoftware.spine.Skin;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.attachments.Attachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnimationLookup {
    public static final String TAG = "a";

    /**
     * Passes through whatever findSkin returns for id; an exception thrown by the lookup is logged
     * as a warning under TAG and turned into null, so callers must handle null either way.
     */
    public static Skin loadSkin(@NonNull Skeleton skeleton, @NonNull String id) {
        SkeletonData data = skeleton.getData();
        try {
            Skin skin = data.findSkin(id);
            return skin;
        } catch (Exception e) {
            Log.w(TAG, "skinName：" + id + " not find with resource", e);
        }
        return null;
    }

    /**
     * Returns the first key, in getSkinKeys order, whose slotType equals type and whose first
     * mapped entry's getName() equals name. Returns null when nothing matches. Only element 0 of each
     * list is compared; later entries are never looked at.
     */
    public static DressItem findAnimation(@NonNull SpineLoadBean spineLoadBean, String type,
                                          @NonNull String name) {
        List<SlotKey> skeletonList = spineLoadBean.getSkinKeys();
        HashMap<SlotKey, List<Attachment>> spriteIndexList = spineLoadBean.getSkinPartMap();
        for (SlotKey item : skeletonList) {
            String key = item.slotType;
            // A null type never matches, since equals(null) is false; a key whose slotType is null
            // would throw here.
            if (key.equals(type)) {
                List<Attachment> list = spriteIndexList.get(item);
                // Keys with no map entry or an empty list are skipped, so they can never be
                // returned.
                if (list != null && list.size() > 0) {
                    Attachment e = list.get(0);
                    if (e.getName().equals(name)) {
                        return new DressItem(key, item.index, item.name, e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Collects every key of the given slot type, in getSkinKeys order, as a DressItem built from
     * its first attachment; returns an empty list, not null, when nothing matches.
     */
    public static List<DressItem> findAnimations(@NonNull SpineLoadBean spineLoadBean, String type) {
        List<DressItem> result = new ArrayList<>();
        List<SlotKey> skeletonList = spineLoadBean.getSkinKeys();
        HashMap<SlotKey, List<Attachment>> spriteIndexList = spineLoadBean.getSkinPartMap();
        for (SlotKey item : skeletonList) {
            String key = item.slotType;
            if (key.equals(type)) {
                List<Attachment> list = spriteIndexList.get(item);
                if (list != null && list.size() > 0) {
                    Attachment e = list.get(0);
                    result.add(new DressItem(key, item.index, item.name, e));
                }
            }
        }
        return result;
    }

    public static List<DressItem> findAnimationsContaining(@NonNull SpineLoadBean spineLoadBean, String type, String part) {
        List<DressItem> result = new ArrayList<>();
        List<SlotKey> skeletonList = spineLoadBean.getSkinKeys();
        HashMap<SlotKey, List<Attachment>> spriteIndexList = spineLoadBean.getSkinPartMap();
        for (SlotKey item : skeletonList) {
            String key = item.slotType;
            // Adds a substring test on the key name: part "hat" matches a name such as
            // "red_hat_01", an empty part matches every name, and a null part makes contains
            // throw.
            if (key.equals(type)&&item.name.contains(part)) {
                List<Attachment> list = spriteIndexList.get(item);
                if (list != null && list.size() > 0) {
                    Attachment e = list.get(0);
                    result.add(new DressItem(key, item.index, item.name, e));
                }
            }
        }
        return result;
    }
}

package app.spine.util;

import com.badlogic.gdx.utils.JsonValue;

import e.c.a.z.e0;

import java.util.ArrayList;
import java.util.List;

public class AnimationNames {

    /**
     * Returns the names found by starting at the value that b_4("animations") gives and following
     * each value's b link until it is null. Returns an empty list when the handle is null or c_4()
     * is false.
     */
    public static List<String> readAnimationNames(e.c.a.s.a_2 skeletonFileHandle) {
        final ArrayList<String> items = new ArrayList<>();
        if (skeletonFileHandle != null && skeletonFileHandle.c_4()) {
            e0 json = new e0();
            JsonValue root = json.a(skeletonFileHandle);
            JsonValue tempValue;
            for (tempValue = root.b_4("animations"); tempValue != null; tempValue = tempValue.b) {
                items.add(tempValue.b_4);
            }
        }
        return items;
    }
}

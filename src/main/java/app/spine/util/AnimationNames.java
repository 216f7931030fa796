package app.spine.util;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class AnimationNames {

    /**
     * Returns the names found by starting at the value that getChild("animations") gives and
     * following each value's next link until it is null. Returns an empty list when the handle is
     * null or exists() is false.
     */
    public static List<String> readAnimationNames(FileHandle skeletonFileHandle) {
        final ArrayList<String> items = new ArrayList<>();
        if (skeletonFileHandle != null && skeletonFileHandle.exists()) {
            JsonReader json = new JsonReader();
            JsonValue root = json.parse(skeletonFileHandle);
            JsonValue tempValue;
            for (tempValue = root.getChild("animations"); tempValue != null; tempValue = tempValue.next) {
                items.add(tempValue.name);
            }
        }
        return items;
    }
}

/*
 * Checks that AnimationNames lists a Spine skeleton's animation names in file order, reading a
 * temporary JSON file.
 */
package app.spine;

import com.badlogic.gdx.files.FileHandle;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import app.spine.util.AnimationNames;

import static org.junit.Assert.assertEquals;

public class AnimationNamesTest {

    @Test
    public void namesAreReadFromTheSkeletonFileInItsOrder() throws Exception {
        File json = File.createTempFile("self", ".json");
        Files.write(json.toPath(), ("{\"skeleton\":{\"spine\":\"3.8\"},\"bones\":[{\"name\":\"root\"}],"
                + "\"animations\":{\"idle\":{},\"wave\":{},\"jump\":{}}}").getBytes());
        assertEquals("[idle, wave, jump]", AnimationNames.readAnimationNames(new FileHandle(json)).toString());
        // A file that does not exist gives an empty list rather than an exception.
        assertEquals(0, AnimationNames.readAnimationNames(new FileHandle(new File(json.getPath() + ".gone"))).size());
    }
}

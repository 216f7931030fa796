/*
 * Exercises the encrypted resource store end to end under Robolectric with native graphics. Files
 * are encrypted into the resource folder and read back, shown through ResLoader and tracked as
 * rows in DbResInfoCache. They are wiped when the encryption version rises, unpacked from a zip,
 * and checked against an MD5. setUp clears each singleton and static path before starting the init
 * API in mode 1, so every test begins from a fresh setup.
 */
package app.meldenia;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.brirevan.personalcenter.start.SysStandIns;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import res.dbcache.DbResInfoCache;
import res.safe.AppFileSafeStrategy;
import res.safe.load.ResLoader;
import app.res.safe.MeldeNiaUtil;
import com.brirevan.res.safe.exception.ResMd5Exception;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeldeNiaManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SysStandIns.install(app);
        // Clearing the singletons and both path fields makes getInstance and getResPath build them
        // anew, instead of reusing an earlier test's files and database.
        MeldeNiaInitApi.instance = null;
        MeldeNiaManager.instance = null;
        DbResInfoCache.instance = null;
        MeldeNiaFileManager.resPath = null;
        MeldeNiaFileManager.filesPath = null;
        MeldeNiaInitApi.builder(app).setMode(1).start();
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance; tearing it down stops one test's loads from
        // reaching the next.
        Glide.tearDown();
    }

    /**
     * An 8×8 bitmap filled with one colour and saved as lossless PNG, so a decoded pixel anywhere
     * equals that exact colour.
     */
    static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] read(ParcelFileDescriptor pfd) throws Exception {
        try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void anEncryptedFileIsReadBackEqualAndShownByResLoader() throws Exception {
        byte[] image = png(Color.BLUE);
        // The name holds a space and an apostrophe, so the paths and database queries built from
        // it must cope with both.
        File plain = new File(app.getCacheDir(), "Zoe's bg.png");
        Files.write(plain.toPath(), image);
        String dir = MeldeNiaFileManager.getResPath();
        MeldeNiaManager manager = MeldeNiaManager.getInstance();

        assertTrue(manager.encryptFileByPath(plain.getParent(), "Zoe's bg.png", dir, 7, true));
        assertFalse(plain.exists());
        // The file on disk is found under the name getEncryptedFileName maps to, while decryptFile
        // takes the plain name.
        File stored = new File(dir, manager.getEncryptedFileName("Zoe's bg.png"));
        assertFalse(Arrays.equals(image, Files.readAllBytes(stored.toPath())));
        assertArrayEquals(image, read(manager.decryptFile(dir, "Zoe's bg.png")));

        ImageView view = new ImageView(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
        ResLoader.with(app).setImgPath(dir + "Zoe's bg.png").into(view);
        // ResLoader loads asynchronously. The loop idles the main looper every 20 ms for up to 500
        // rounds, about 10 seconds, until a BitmapDrawable arrives.
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Color.BLUE, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(2, 2));

        int rows = DbResInfoCache.getInstance().count();
        // A path full of quotes must match no row, so the call returns false and the count stays
        // the same; only the real stored path removes exactly one row.
        assertFalse(DbResInfoCache.getInstance().deleteByPath("x' OR '1'='1"));
        assertTrue(DbResInfoCache.getInstance().deleteByPath(stored.getPath()));
        assertEquals(rows - 1, DbResInfoCache.getInstance().count());
    }

    @Test
    public void aNewEncryptionVersionWipesTheFilesWithTheirRecords() throws Exception {
        File plain = new File(app.getCacheDir(), "bg.png");
        Files.write(plain.toPath(), png(Color.RED));
        String dir = MeldeNiaFileManager.getResPath();
        assertTrue(MeldeNiaManager.getInstance().encryptFileByPath(plain.getParent(), "bg.png", dir, 7, true));
        File stored = new File(dir, MeldeNiaManager.getInstance().getEncryptedFileName("bg.png"));

        // the next start runs with a raised version
        MeldeNiaUtil.setErrorEncryptVersion(1);
        MeldeNiaManager.instance = null;
        MeldeNiaManager.getInstance();
        // The wipe runs in the background after getInstance, so the test polls for up to 250 × 20
        // ms, about 5 seconds.
        for (int i = 0; i < 250 && stored.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(stored.exists());
        assertNull(DbResInfoCache.getInstance().findByPath(stored.getPath()));
    }

    @Test
    public void aZipIsUnpackedIntoEncryptedFiles() throws Exception {
        File zip = new File(app.getFilesDir(), "theme.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("icons/a.png"));
            out.write(png(Color.RED));
            // An entry whose name climbs out with .. must not produce a file above the files
            // directory, as checked below.
            out.putNextEntry(new ZipEntry("../evil.png"));
            out.write(1);
        }
        String outDir = new File(app.getFilesDir(), "themes").getPath();

        // After unpacking, the zip is removed and each entry is stored encrypted, so the PNG comes
        // back only through loadBitmap.
        assertTrue(MeldeNiaManager.getInstance().unZipFile(zip.getPath(), outDir, 3));

        assertFalse(zip.exists());
        assertEquals(Color.RED, MeldeNiaManager.getInstance().loadBitmap(outDir + "/icons/a.png").getPixel(0, 0));
        assertFalse(new File(app.getFilesDir().getParentFile(), "evil.png").exists());
        assertNull(MeldeNiaManager.getInstance().decryptFile(outDir + "/icons", "b.png"));
    }

    @Test
    public void theAppStrategyKeepsItsKeyAcrossStartsAndKeyRotations() throws Exception {
        String dir = MeldeNiaFileManager.getResPath();
        Files.write(new File(dir, "a.txt").toPath(), "hello".getBytes());
        AppFileSafeStrategy strategy = new AppFileSafeStrategy(false);
        // encryptFile returns the MD5 that the later decryptFile calls check against.
        String md5 = strategy.encryptFile(dir, "a.txt", dir, true);
        assertFalse(md5.isEmpty());
        // A second strategy object decrypts the file, so the key outlives the instance that wrote
        // it.
        assertArrayEquals("hello".getBytes(), read(new AppFileSafeStrategy(false).decryptFile(dir, "a.txt", md5, false, false)));
        try {
            // Changing only the first character gives a different MD5: '0' becomes '1' and
            // anything else becomes '0', so a3f… turns into 03f….
            strategy.decryptFile(dir, "a.txt", (md5.charAt(0) == '0' ? "1" : "0") + md5.substring(1), false, false);
            fail();
        } catch (ResMd5Exception expected) {
            // the file does not match the stored MD5
        }

        // After the keys are rotated and the error version is raised, a fresh instance still
        // decrypts a newly written file.
        strategy.updateKeys(2, 1);
        MeldeNiaUtil.setErrorEncryptVersion(1);
        Files.write(new File(dir, "b.txt").toPath(), "world".getBytes());
        String md5b = strategy.encryptFile(dir, "b.txt", dir, true);
        assertArrayEquals("world".getBytes(), read(new AppFileSafeStrategy(false).decryptFile(dir, "b.txt", md5b, false, false)));
    }
}

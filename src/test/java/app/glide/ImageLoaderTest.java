/*
 * Loads a PNG from the stub server files through the typed request API as a circle-cropped bitmap
 * 20 pixels wide. It checks that size, that the corner is transparent and that the centre is not.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @Test
    public void typedRequestsLoadAFileCircleCropped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File png = new File("stubs/server/files/state_1.png");
        ImageManager manager = ImageLoader.with(context);
        final ImageRequest<Bitmap> request = manager.asBitmap();
        // The override is applied to a clone of the default circle-crop options, not to the object
        // they came from.
        request.load(png).apply(ImageOptions.defaultCircleCrop().clone().override(20));
        FutureTask<Bitmap> task = new FutureTask<>(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return request.submit().get();
            }
        });
        // The blocking get runs on a worker thread, so this thread stays free to idle the main
        // looper every 10 ms until the task finishes.
        new Thread(task).start();
        while (!task.isDone()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Bitmap bitmap = task.get();
        assertEquals(20, bitmap.getWidth());
        assertEquals(0, bitmap.getPixel(0, 0) >>> 24);          // outside the circle: clear
        assertTrue((bitmap.getPixel(10, 10) >>> 24) > 0);      // inside: the image
    }
}

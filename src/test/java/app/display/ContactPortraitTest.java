/*
 * Builds a contact image loader whose portrait strategy puts each portrait it is handed on the
 * view and records it. It then loads one contact whose photo file exists and one whose path points
 * nowhere. The first recorded portrait must show the photo's colours, and the second load must
 * still reach the strategy, so the shown list grows to two.
 */
package app.display;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brirevan.contactapi.contact.bean.ContactBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.display.loader.ContactImageLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactPortraitTest {

    @Test
    public void thePortraitStrategyGetsThePhotoOrTheDefaultHead() {
        Context context = RuntimeEnvironment.getApplication();
        final List<BitmapDrawable> shown = new ArrayList<>();
        ContactImageLoader loader = new DisplayConfig.DisplayConfigBuilder().setContext(context)
                .setPortraitStrategy((ctx, l, contact, view, portrait) -> {
                    ((ImageView) view).setImageDrawable(portrait);
                    shown.add(portrait);
                }).build();
        ContactBean tom = new ContactBean();
        tom.photoPath = new File("stubs/server/files/state_2.png").getAbsolutePath();
        // shown is read straight after this call, so the strategy must have run before
        // loadContactPortrait returns; otherwise get(0) throws.
        loader.loadContactPortrait(context, tom, new ImageView(context), 16, 16);
        int pixel = shown.get(0).getBitmap().getPixel(4, 4);     // the photo's blue
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 80);

        ContactBean anna = new ContactBean();
        // A path with no file behind it; the count check below only proves that the strategy was
        // called, not which drawable it received.
        anna.photoPath = "/nowhere/anna.png";
        loader.loadContactPortrait(context, anna, new ImageView(context), 16, 16);
        assertEquals(2, shown.size());
    }
}

/*
 * Loads two bubbles from the test server and applies them to a freshly built view holder with
 * different sides and show types. It then checks the background drawable, the corner animations
 * and the resulting text colour. TEXT is the colour every holder starts with, so a test can tell
 * whether a bubble replaced it. show builds a new holder each time, except in the mirroring test,
 * which reapplies to the same holder to check that the corners are reset.
 */
package app.dress.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirevan.dress.bean.DbBubble;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.dress.DressFileManager;
import app.dress.DressIds;
import app.dress.DressTestEnv;
import app.dress.constant.DressConstants;
import app.dress.load.BubbleLoadManager;
import bubble.strategy.BubbleViewHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleDressTest {

    @After
    public void tearDown() {
        DressTestEnv.reset();
    }

    private static final int TEXT = Color.BLACK;

    private HashMap<String, DbBubble> loadBubbles() {
        DressTestEnv.connect(true);
        HashMap<String, DbBubble> loaded = new HashMap<>();
        // Only the batch callback is used; single-bubble callbacks are ignored, and no ids are
        // supplied through getBubbleIds.
        BubbleLoadManager.BubbleCallback callback = new BubbleLoadManager.BubbleCallback() {
            @Override
            public void onBubblesLoaded(HashMap<String, DbBubble> dressMap) {
                loaded.putAll(dressMap);
            }

            @Override
            public void onBubbleLoaded(DbBubble dbBubble) {
            }

            @Override
            public List<String> getBubbleIds() {
                return null;
            }
        };
        new BubbleLoadManager(DressTestEnv.app(), callback).loadBubbleByIds(Arrays.asList("b01", "b02"));
        DressTestEnv.idle();
        return loaded;
    }

    private static BubbleViewHolder holder() {
        // The corners get a parent view. The same TextView is passed for both the content and text
        // slots, so getContentView and getTextView below return one view.
        FrameLayout parent = new FrameLayout(DressTestEnv.app());
        SVGAImageView[] corners = new SVGAImageView[4];
        for (int i = 0; i < 4; i++) {
            corners[i] = new SVGAImageView(DressTestEnv.app());
            parent.addView(corners[i]);
        }
        TextView text = new TextView(DressTestEnv.app());
        text.setTextColor(TEXT);
        return new BubbleViewHolder(DressTestEnv.app(), corners[0], corners[1], corners[2], corners[3], text, text);
    }

    private static BubbleViewHolder show(DbBubble bubble, boolean isLeft, int showType) {
        BubbleViewHolder holder = holder();
        BubbleDressManager.setDressBubble(DressTestEnv.app(), bubble, holder, isLeft, showType, false);
        DressTestEnv.idle();
        return holder;
    }

    private static int color(Drawable drawable) {
        // Drawables are compared by the colour at the centre of an 8×8 render, so two backgrounds
        // count as equal when their middle pixels match.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }

    @Test
    public void loadedStaticBubbleIsAPressedStateBackground() {
        HashMap<String, DbBubble> bubbles = loadBubbles();
        assertEquals(2, bubbles.size());

        // b01 shown on the left with SHOW_101 must get a pressed-state list background and its own
        // text colour.
        BubbleViewHolder holder = show(bubbles.get("b01"), true, DressConstants.ShowType.SHOW_101);

        assertTrue(holder.getContentView().getBackground() instanceof StateListDrawable);
        assertEquals(Color.parseColor("#28326E"), holder.getTextView().getCurrentTextColor());
    }

    @Test
    public void dynamicBubbleLoopsItsFourCornersAtMostTwice() {
        DbBubble dynamic = loadBubbles().get("b02");

        BubbleViewHolder holder = show(dynamic, false, DressConstants.ShowType.SHOW_141);

        // The moving bubble draws its body as a nine-patch while each of the four corners plays an
        // SVGA animation.
        assertTrue(holder.getContentView().getBackground() instanceof NinePatchDrawable);
        for (SVGAImageView corner : new SVGAImageView[]{holder.getLeftTopView(), holder.getLeftBottomView(),
                holder.getRightTopView(), holder.getRightBottomView()}) {
            assertTrue(corner.getDrawable() instanceof SVGADrawable);
            assertEquals(2, corner.getLoops());
            // Shown with isLeft false, each corner is mirrored by an X scale of -1.
            assertEquals(-1f, corner.getScaleX(), 0f);
        }
        assertEquals(Color.parseColor("#6E1E46"), holder.getTextView().getCurrentTextColor());

        BubbleDressManager.setDressBubble(DressTestEnv.app(), dynamic, holder, true, DressConstants.ShowType.SHOW_141, false);
        DressTestEnv.idle();
        // Reapplying with isLeft true on the same holder must put the scale back to 1, so a reused
        // holder keeps no mirroring from an earlier bubble.
        assertEquals(1f, holder.getLeftTopView().getScaleX(), 0f);
    }

    @Test
    public void voiceBubblesKeepTheTextColour() {
        HashMap<String, DbBubble> bubbles = loadBubbles();

        BubbleViewHolder still = show(bubbles.get("b01"), true, DressConstants.ShowType.SHOW_100);
        BubbleViewHolder moving = show(bubbles.get("b02"), true, DressConstants.ShowType.SHOW_100);

        assertTrue(still.getContentView().getBackground() instanceof StateListDrawable);
        // With SHOW_100 the text keeps its starting colour for both the still and the moving
        // bubble, while the backgrounds still change.
        assertEquals(TEXT, still.getTextView().getCurrentTextColor());
        assertTrue(moving.getContentView().getBackground() instanceof NinePatchDrawable);
        assertTrue(moving.getLeftTopView().getDrawable() instanceof SVGADrawable);
        assertEquals(TEXT, moving.getTextView().getCurrentTextColor());
    }

    @Test
    public void bubbleWithoutFilesFallsBackToTheVoiceBars() {
        DressTestEnv.connect(true);
        int leftBar = color(DressTestEnv.app().getDrawable(DressIds.VoiceBarResIds.bg_left_voice_bar));
        int rightBar = color(DressTestEnv.app().getDrawable(DressIds.VoiceBarResIds.bg_right_voice_bar));
        DbBubble empty = new DbBubble();
        empty.setBubbleId("gone");
        // Paths for an id that is not among the loaded ones, so the manager finds no bubble files.
        empty.setSourcePath(DressFileManager.getBubblePath() + "gone" + File.separator);
        empty.setDynamicSourcePath(DressFileManager.getDynamicBubblePath() + "gone" + File.separator);

        // isLeft true yields the right voice bar's colour and isLeft false the left one.
        assertEquals(rightBar, color(show(empty, true, DressConstants.ShowType.SHOW_101).getContentView().getBackground()));
        assertEquals(leftBar, color(show(empty, false, DressConstants.ShowType.SHOW_100).getContentView().getBackground()));
        empty.setMovementType(2);
        BubbleViewHolder dynamic = show(empty, true, DressConstants.ShowType.SHOW_141);
        assertEquals(rightBar, color(dynamic.getContentView().getBackground()));
        // Even as a moving bubble shown with SHOW_141, no corner animation is set when the files
        // are absent.
        assertNull(dynamic.getLeftTopView().getDrawable());
    }
}

/*
 * Exercises the widget library's dialogs, switch item and blur helper inside a Robolectric
 * activity. Each dialog test builds its dialog through DialogUtil from a bean, shows it, taps
 * buttons with performClick, and checks visibility and the order of listener calls recorded in a
 * list. The blur test draws a hard black/white edge and checks two things: the output ramps across
 * the edge, and the source bitmap keeps its pixels.
 */
package com.brirevan.ui.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.brirevan.ui.widget.dialog.DoubleFlatBtnDialog;
import com.brirevan.ui.widget.dialog.LongSolidBtnDialog;
import com.brirevan.ui.widget.dialog.bean.noIcon.DoubleFlatBtnBean;
import com.brirevan.ui.widget.dialog.bean.noIcon.LongSolidBtnBean;
import com.brirevan.ui.widget.item.clickScale.RightSwitchItem;
import com.brirevan.ui.widget.privacy.IPrivacyDialogListener;
import com.brirevan.ui.widget.util.DialogUtil;
import com.brirevan.ui.widget.util.GaussBlurUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UiKitTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own started
     * activity to host its dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** As AccountInfoActivity's delete-friend dialog: left cancels, right acts and dismisses. */
    @Test
    public void doubleFlatBtnDialogButtonsRunTheirListeners() {
        final List<String> calls = new ArrayList<>();
        final DoubleFlatBtnDialog dialog = DialogUtil.makeDoubleFlatBtnDialog(activity,
                new DoubleFlatBtnBean(activity, true, "Delete this friend?", R.string.ui_privacy_refuse, R.string.ui_privacy_allow));
        // setOnClickListener replaces any listener the dialog put on its buttons, so here the left
        // button cancels and the right one dismisses.
        dialog.getBottomBtn().getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add("left");
                dialog.cancel();
            }
        });
        dialog.getBottomBtn().getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add("right");
                dialog.dismiss();
            }
        });
        DialogUtil.showDialog(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Delete this friend?", dialog.getTvTitle().getText().toString());
        assertEquals(activity.getString(R.string.ui_privacy_allow), dialog.getBottomBtn().getRightButton().getText().toString());

        // The right tap records first and closes the dialog. The same instance is then shown again
        // so the left button can be tested.
        dialog.getBottomBtn().getRightButton().performClick();
        assertFalse(dialog.isShowing());
        DialogUtil.showDialog(dialog);
        dialog.getBottomBtn().getLeftButton().performClick();
        assertFalse(dialog.isShowing());
        // The order proves that each button ran only its own listener, and only once.
        assertEquals("[right, left]", calls.toString());
    }

    /** PersonalInfoActivity's notice: the bean's text and button label; an empty title is hidden. */
    @Test
    public void longSolidBtnDialogShowsTheBean() {
        LongSolidBtnDialog dialog = DialogUtil.makeLongSolidBtnDialog(activity,
                new LongSolidBtnBean(activity, true, "Finish it in the app", R.string.ui_privacy_allow));
        assertEquals("Finish it in the app", dialog.getTvTitle().getText().toString());
        assertEquals(activity.getString(R.string.ui_privacy_allow), dialog.getBottomBtn().getTv().getText().toString());
        // An empty title is expected to hide the title view completely (GONE), not leave it blank.
        dialog.setTitleString("");
        assertEquals(View.GONE, dialog.getTvTitle().getVisibility());
    }

    /** WebViewActivity's privacy dialog: agree or refuse reach the listener once and close it. */
    @Test
    public void privacyDialogReportsTheChoice() {
        final List<String> calls = new ArrayList<>();
        IPrivacyDialogListener listener = new IPrivacyDialogListener() {
            public void allow() { calls.add("allow"); }
            public void refuse() { calls.add("refuse"); }
            public String getH5Domain() { return "h5.localhost"; }
        };
        // makePrivacyDialog returns a wider type; the cast reaches the title and buttons.
        DoubleFlatBtnDialog dialog = (DoubleFlatBtnDialog) DialogUtil.makePrivacyDialog(activity, listener);
        DialogUtil.showDialog(dialog);
        // The title text is expected to include the domain that the listener reports.
        assertTrue(dialog.getTvTitle().getText().toString().contains("h5.localhost"));
        // The whole right area is tapped, not only the right button, and this is expected to reach
        // allow() and close the dialog.
        dialog.getBottomBtn().getRightArea().performClick();
        assertFalse(dialog.isShowing());

        // A second dialog covers the refuse path with the same listener, so both calls land in one
        // list in order.
        dialog = (DoubleFlatBtnDialog) DialogUtil.makePrivacyDialog(activity, listener);
        DialogUtil.showDialog(dialog);
        dialog.getBottomBtn().getLeftButton().performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[allow, refuse]", calls.toString());
    }

    /** ChoosePermissionActivity reads the switch after taps on the item. */
    @Test
    public void rightSwitchItemTogglesOnTap() {
        RightSwitchItem item = new RightSwitchItem(activity);
        // A new item starts unchecked, and each tap on the item itself, not on the switch, flips
        // the switch.
        assertFalse(item.getSwitchButton().isChecked());
        item.performClick();
        assertTrue(item.getSwitchButton().isChecked());
        item.performClick();
        assertFalse(item.getSwitchButton().isChecked());
    }

    /** A black/white edge comes out as a grey ramp; the source stays sharp. */
    @Test
    public void blurSpreadsAnEdge() {
        // The bitmap is 40x10: columns 0 to 19 are black and columns 20 to 39 are white, so the
        // edge lies between x 19 and 20.
        Bitmap src = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 10; y++) {
                src.setPixel(x, y, x < 20 ? Color.BLACK : Color.WHITE);
            }
        }
        // blur is expected to return a new bitmap and leave src unchanged, which the last
        // assertion checks at column 19.
        Bitmap out = GaussBlurUtils.blur(activity, src, 9f);
        // Column 18 lies just left of the edge and column 21 just right. Both must be strictly
        // grey, and the value must rise from left to right.
        int left = Color.red(out.getPixel(18, 5));
        int right = Color.red(out.getPixel(21, 5));
        assertTrue(left > 0 && left < right && right < 255);
        // Column 0 lies 19 columns from the edge, beyond radius 9, and is expected to stay pure
        // black.
        assertEquals(0, Color.red(out.getPixel(0, 5)));
        assertEquals(Color.BLACK, src.getPixel(19, 5));
    }
}

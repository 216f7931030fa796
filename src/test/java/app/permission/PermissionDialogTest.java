/*
 * Drives PermissionDialog in a plain Activity: each pass shows a fresh dialog, checks its texts,
 * taps one of its two buttons and expects the matching listener call and a dismissed dialog.
 */
package app.permission;

import android.app.Activity;

import com.brirevan.ui.widget.button.DoubleFlatButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.watch.state.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    @Test
    public void refuseAndAgreeReachTheListenerThenDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        // Records calls by name so the final assert checks both which callback ran and in what
        // order.
        PermissionDialog.PermissionListener listener = new PermissionDialog.PermissionListener() {
            @Override
            public void onClickAgree() {
                calls.add("agree");
            }

            @Override
            public void onClickRefuse() {
                calls.add("refuse");
            }
        };
        // The first pass taps the left (refuse) button, the second the right area (agree); a new
        // dialog is built each time because the previous one has been dismissed.
        for (boolean agree : new boolean[]{false, true}) {
            PermissionDialog dialog = new PermissionDialog(activity, "Location", "Share your place", listener);
            dialog.show();
            assertEquals("Location", dialog.titleView.getText().toString());
            assertEquals("Share your place", dialog.descView.getText().toString());
            DoubleFlatButton buttons = (DoubleFlatButton) dialog.findViewById(R.id.dfb_operate);
            // The left button carries the refuse label, which is why tapping it should reach
            // onClickRefuse.
            assertEquals(activity.getString(R.string.string_permission_refuse), buttons.getLeftButton().getText().toString());
            (agree ? buttons.getRightArea() : buttons.getLeftButton()).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals("[refuse, agree]", calls.toString());
    }
}

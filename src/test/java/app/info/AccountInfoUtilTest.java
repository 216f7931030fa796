package app.info;

import android.content.ContentValues;
import android.content.Context;

import com.brirevan.utils.encode.JSONUtil;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.util3.ConfigSwitch;
import settings.funswitch.util.FunSwitchChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoUtilTest {

    private Context context;

    @Before
    public void setUp() {
        // Runs before each test; the watch id, name and switch values asserted below come from
        // what it sets up.
        AppStart.standIns();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void accountValuesComeFromTheAccountProviderAndFollowItsUpdates() {
        assertEquals("1001", AccountInfoUtil.getWatchId(context));
        assertEquals("Lily", AccountInfoUtil.getName(context));
        ContentValues values = new ContentValues();
        values.put("icon", "/data/head.png");
        // Writes the icon through the same authority the helper reads, so the head path read next
        // shows the new value.
        context.getContentResolver().update(
                android.net.Uri.parse("content://org.brirevan.initservice.watchaccount/icon"), values, null, null);
        assertEquals("/data/head.png", AccountInfoUtil.getHeadPath(context));
    }

    @Test
    public void switchesAreReadByNumberWithTheDefaultForUnknownOnes() {
        // Switch 2791 comes back open even with a false default, so its value comes from the
        // provider; 9999 is unknown, so whatever default is passed in comes back, true or false.
        assertTrue(AccountInfoUtil.isSwitchOpen(context, 2791, false));
        // Module 3450 reads closed even though the default passed is true.
        assertFalse(ConfigSwitch.isModuleOpen(context, 3450, true));
        assertTrue(AccountInfoUtil.isSwitchOpen(context, 9999, true));
        assertFalse(AccountInfoUtil.isSwitchOpen(context, 9999, false));
    }

    @Test
    public void funSwitchesTellOpenClosedAndMissing() {
        assertTrue(FunSwitchChecker.check(context, "com.renben.watch", false));
        assertTrue(FunSwitchChecker.check(context, "com.ximalayaos.wearkid", false));
        ContentValues off = new ContentValues();
        off.put("switchStatus", "0");
        // Setting switchStatus to "0" closes the package: the next check gives false though its
        // default is true.
        context.getContentResolver().update(FunSwitchChecker.uri("com.ximalayaos.wearkid"), off, null, null);
        assertFalse(FunSwitchChecker.check(context, "com.ximalayaos.wearkid", true));
        // An unknown package gives true with these arguments, while getFunSwitch returns null for
        // it rather than a default object.
        assertTrue(FunSwitchChecker.check(context, "unknown.app", false, true));
        assertNull(AccountInfoUtil.getFunSwitch(context, "unknown.app", false));
        assertEquals(0, AccountInfoUtil.getFunSwitch(context, "com.ximalayaos.wearkid", true).getSwitchStatus());
    }

    @Test
    public void jsonListsRoundTripWithTheirElementClass() {
        List<Item> items = Arrays.asList(new Item("a", 1), new Item("b", 2));
        // The raw List.class plus Item.class names the element type for decoding; the cast is
        // unchecked because fromJson returns an untyped value.
        @SuppressWarnings("unchecked")
        List<Item> back = (List<Item>) JSONUtil.fromJson(JSONUtil.toJson(items), List.class, Item.class);
        assertEquals(2, back.size());
        assertEquals("b", back.get(1).name);
        // Malformed input yields null instead of throwing.
        assertNull(JSONUtil.fromJson("not json", Item.class));
    }

    static class Item {
        String name;
        int count;

        Item(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }
}

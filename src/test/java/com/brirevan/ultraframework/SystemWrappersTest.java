/*
 * Tests wrappers over vendor system services: the self-start whitelist, Bluetooth auto-close,
 * health protocol requests, anti-addiction audio timing, the Hall and camera extensions, system
 * properties and the airplane-mode broadcast. setUp installs SysStandIns for the app and nulls the
 * static singletons, so each test builds new ones against the current application. One test
 * disables a service to check two outcomes: a missing binder surfaces as NoSuchServiceException,
 * and an absent camera member returns false.
 */
package com.brirevan.ultraframework;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;

import com.brirevan.ultraframework.antiaddiction.AntiAddictionManager;
import com.brirevan.ultraframework.app.ActivityManagerEx;
import com.brirevan.ultraframework.bluetooth.BluetoothAutoCloseManager;
import com.brirevan.ultraframework.exception.NoSuchServiceException;
import com.brirevan.ultraframework.hall.HallManagerEx;
import com.brirevan.ultraframework.hardware.CameraParametersEx;
import com.brirevan.ultraframework.health.protocol.IXtcProtocolCallback;
import com.brirevan.ultraframework.health.protocol.ProtocolManagerEx;
import com.brirevan.ultraframework.os.SelfStartManager;
import com.brirevan.ultraframework.os.SystemProperties;
import com.brirevan.ultraframework.telephony.TelephonyManagerEx;

import org.brirevan.personalcenter.start.SysStandIns;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemWrappersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SysStandIns.install(app);
        // These singletons are held in static fields, so they are nulled before every test.
        SelfStartManager.instance = null;
        BluetoothAutoCloseManager.sInstance = null;
        ProtocolManagerEx.instance = null;
    }

    @Test
    public void selfStartWhitelistFallsBackToTheBridgeAppsList() {
        // Seeds the whitelist with one package; ActivityManagerEx is expected to see it and to
        // reject a package that was not added.
        SelfStartManager.getInstance(app).setWhiteList(Collections.singleton("com.example.music"));
        ActivityManagerEx am = ActivityManagerEx.getInstance(app);

        assertTrue(am.isPackageWhiteList("com.example.music", app));
        assertFalse(am.isPackageWhiteList("com.example.game", app));
        // Adding a package through setSelfstartPackageList must return true and whitelist the
        // package. It must also send ACTION_PREF_CHANGE, checked as the first recorded broadcast.
        assertTrue(am.setSelfstartPackageList(Collections.singletonList("com.example.game"), app));
        assertTrue(am.isPackageWhiteList("com.example.game", app));
        assertEquals(SelfStartManager.ACTION_PREF_CHANGE, shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void vendorBindersAnswerThroughTheirWrappers() throws Exception {
        BluetoothAutoCloseManager bluetooth = BluetoothAutoCloseManager.getInstance();
        // Values written through the setters are expected to read back unchanged from the service.
        bluetooth.setBluetoothAutoCloseTime(30000);
        bluetooth.setBluetoothAutoClosePolicy(BluetoothAutoCloseManager.BLUETOOTH_AUTO_CLOSE_DISABLE);
        assertEquals(30000, bluetooth.getBluetoothAutoCloseTime());
        assertEquals(BluetoothAutoCloseManager.BLUETOOTH_AUTO_CLOSE_DISABLE, bluetooth.getBluetoothAutoClosePolicy());

        // Collects each payload delivered to the callback; only accepted requests are expected to
        // deliver one.
        final List<byte[]> packets = new ArrayList<>();
        ProtocolManagerEx.getInstance().addXtcProtocolCallback(new IXtcProtocolCallback() {
            @Override
            public void onDataBack(int dataType, byte[] data) {
                packets.add(data);
            }
        });
        // MODULE_SPH is accepted and its bytes come back through the callback. An unknown module
        // name fails and delivers nothing, so packets ends with one entry.
        assertEquals(ProtocolManagerEx.REQUEST_DATA_SUCCESS, ProtocolManagerEx.getInstance().requestData(ProtocolManagerEx.MODULE_SPH, 1, new byte[]{7, 8}));
        assertEquals(ProtocolManagerEx.REQUEST_DATA_FAIL, ProtocolManagerEx.getInstance().requestData("MODULE_X", 1, new byte[]{9}));
        assertArrayEquals(new byte[]{7, 8}, packets.get(0));
        assertEquals(1, packets.size());

        final List<String> periods = new ArrayList<>();
        AntiAddictionManager.getInstance().registerAddictionCallback(new AntiAddictionManager.AddictionCallback() {
            @Override
            public void getAddictionDuration(String packageName, String className, String action, int playTime) {
                periods.add(packageName + " " + action);
            }
        });
        // A START and END pair for music is expected to yield one callback, carrying the app's
        // package and the action earphones.
        AntiAddictionManager.getInstance().statisticalAudioDuration(AntiAddictionManager.Type.START_MUSIC, 1);
        AntiAddictionManager.getInstance().statisticalAudioDuration(AntiAddictionManager.Type.END_MUSIC, 1);
        assertEquals(Collections.singletonList(app.getPackageName() + " earphones"), periods);
    }

    @Test
    public void missingServicesAndVendorMembersAreReportedNotThrown() {
        // Makes the XTCUtilsService lookup fail, so getInstance must throw.
        ShadowServiceManager.setServiceAvailability("XTCUtilsService", false);
        try {
            BluetoothAutoCloseManager.getInstance();
            fail();
        } catch (NoSuchServiceException expected) {
            // The exception message names the missing service.
            assertEquals("missing XTCUtilsService", expected.getMessage());
        }
        try {
            HallManagerEx.getInstance();
            fail();
        } catch (NoSuchServiceException expected) {
            // stock Android has no Build.SUPPORT_HALL
        }
        // setContrast is expected to return false instead of throwing when the vendor member is
        // absent.
        assertFalse(CameraParametersEx.setContrast(Camera.open().getParameters(), "1"));
    }

    @Test
    public void propertiesAndAirplaneModeBroadcast() {
        // Reading back with a different default shows that the stored value, not the default, is
        // returned.
        SystemProperties.set("persist.sys.switch.liftup", "1");
        assertEquals("1", SystemProperties.get("persist.sys.switch.liftup", "0"));

        TelephonyManagerEx.instance = null; // kept per process: an earlier test's would send to its own app
        TelephonyManagerEx.getInstance(app).setAirplaneMode(true);
        // Takes the most recent broadcast, since others may already be recorded.
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("android.intent.action.AIRPLANE_MODE", sent.getAction());
        // Uses false as the default, so a missing state extra would fail the check.
        assertTrue(sent.getBooleanExtra("state", false));
    }
}

/*
 * Checks under Robolectric that the device helpers follow the model and the system properties:
 * feature switches by Build.MODEL and region, brand text by region, and the PPG sensor by inner
 * model. It also covers cache clearing and shell commands. Each check sets the shadow values first
 * and then calls the helper, so the helper sees the values just set.
 */
package app.device.util;

import android.app.Application;

import com.brirevan.funlist.util.FuncUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceFeaturesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void featureSwitchesFollowTheModelsList() {
        ShadowBuild.setModel("ND08");
        ShadowSystemProperties.override("ro.product.region", "HK");
        assertTrue(FuncUtil.supportEditPersonalProfile());
        assertTrue(FuncUtil.supportFriendBelroZa());
        assertFalse(FuncUtil.isDefaultHideLike());

        // The region set above stays in force, so only the model changes here.
        ShadowBuild.setModel("THI17");
        assertTrue(FuncUtil.supportDeviceModelShow());
        assertFalse(FuncUtil.supportEditPersonalProfile());

        ShadowBuild.setModel("unknown");
        assertFalse(FuncUtil.supportFriendBelroZa());
    }

    @Test
    public void brandAndSensorsDependOnRegionAndModel() {
        ShadowSystemProperties.override("ro.product.region", "TW");
        assertEquals("示例品牌 watch", BrandedStrings.replaceBrandName("${XTC} watch"));
        ShadowSystemProperties.override("ro.product.region", "DE");
        assertEquals("Example Brand watch", BrandedStrings.replaceBrandName("${XTC} watch"));

        ShadowSystemProperties.override("ro.product.innermodel", "I25");
        assertTrue(SystemFeatures.hasPpgSensor(app));
        ShadowSystemProperties.override("ro.product.innermodel", "I13");
        assertFalse(SystemFeatures.hasPpgSensor(app));
    }

    @Test
    public void cachesAreClearedAndShellCommandsRun() throws Exception {
        // The file sits in a subfolder of the cache, so clearCache has to remove nested entries
        // for the file to be gone.
        File cached = new File(new File(app.getCacheDir(), "img"), "a.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        assertTrue(CacheUtils.clearCache(app));
        assertFalse(cached.exists());

        ShellUtils.CommandResult result = ShellUtils.execCommandsWithOutput(Arrays.asList("echo hello"), false, true);
        assertEquals(0, result.exitCode);
        // The trailing newline of echo does not appear in successMsg.
        assertEquals("hello", result.successMsg);
        // more output than a pipe holds, on both streams
        result = ShellUtils.execCommandsWithOutput(Arrays.asList("seq 100000", "seq 100000 >&2"), false, true);
        assertEquals(0, result.exitCode);
        // seq prints 1 to 100000, one per line, and the lines are joined without separators, so
        // the text ends in 99999 followed by 100000. The stderr copy checks the same for errorMsg.
        assertTrue(result.successMsg.endsWith("99999100000"));
        assertTrue(result.errorMsg.endsWith("99999100000"));
    }
}

package app.dress;

import android.app.Activity;
import android.graphics.BitmapShader;

import com.brirevan.business.personalcenter.module.home.PersonalMainActivity;
import com.opensource.svgaplayer.SVGADrawable;

import org.brirevan.personalcenter.start.AppStart;
import org.brirevan.personalcenter.start.DressStandIns;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DressOnScreensTest {

    @After
    public void tearDown() {
        DressTestEnv.reset();
    }

    private static Activity start(String target, String extras) throws InterruptedException {
        ShadowLog.stream = System.out;
        DressTestEnv.reset();
        AppStart.standIns();
        DressTestEnv.theme = DressStandIns.install(true);
        Activity activity = AppStart.launch(AppStart.intent(target, extras));
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            DressTestEnv.idle();
        }
        return activity;
    }

    @Test
    public void homeShowsMyHeadFrameAndNickname() throws Exception {
        PersonalMainActivity home = (PersonalMainActivity) start(null, null);
        assertTrue(home.nickNameView.getPaint().getShader() instanceof BitmapShader);
        assertTrue(home.headDressView.getDrawable() instanceof SVGADrawable);
    }
}

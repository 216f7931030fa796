/*
 * Covers the virtual-self figure: DynamicsSelfFragment choosing between dynamics and suit data,
 * StaticVisualStrategy replacing the fragment with pictures, SpineController's delayed snapshot,
 * and DangerHelper picking costumes from DangerCostumeRepository. In the first test the data
 * setters are called before the fragment is attached or reattached, and the view text checked
 * after each attach shows which data won.
 */
package belroza;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.virtualselfapi.bean.DynamicsBelroZaBean;
import com.brirevan.virtualselfapi.bean.SuitVirtualBean;
import com.brirevan.virtualselfapi.bean.ViewInfo;
import com.brirevan.virtualselfapi.bean.db.DbCostume;
import com.brirevan.virtualselfapi.bean.db.DbDanger;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;

import com.badlogic.gdx.backends.android.textureview.GLTextureView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import app.spine.bean.RenderEntity;
import app.spine.util.SpineController;
import belroza.layer.LayerAdapter;
import java.util.Collections;

import belroza.danger.DangerHelper;
import belroza.dynamics.DynamicsSelfFragment;
import belroza.holder.SelfViewState;
import belroza.repository.DangerCostumeRepository;
import belroza.visual.StaticVisualStrategy;
import controller.ViewController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VirtualSelfTest {

    /** The fragment shows the dynamics figure from its bean; a suit, once set, wins over it; the static strategy swaps it for pictures. */
    @Test
    public void showsVirtualSelfThenStaticPictures() {
        AppStart.standIns();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        RelativeLayout container = new RelativeLayout(activity);
        // An id other than android.R.id.content, so fragment transactions and findFragmentById
        // target this container.
        container.setId(android.R.id.content + 1);
        activity.setContentView(container);

        DynamicsBelroZaBean bean = new DynamicsBelroZaBean();
        bean.customType = 2;
        bean.atlasResourceName = "boy.atlas";
        bean.skeletonResourceName = "boy.json";
        DynamicsSelfFragment fragment = DynamicsSelfFragment.newInstance();
        fragment.setDynamicsData(bean, 10, 20, 0.5f);
        // commitNow attaches synchronously, so the fragment is ready and its view exists at the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        assertTrue(fragment.isReady());
        // The text joins the custom type and skeleton name into a path: type 2 and boy.json give
        // spine/2/boy.json.
        assertEquals("spine/2/boy.json", ((TextView) fragment.getView()).getText().toString());

        SuitVirtualBean suit = new SuitVirtualBean();
        suit.customType = 3;
        suit.skeletonResourceName = "suit.json";
        suit.customSetResourceName = "sailor";
        fragment.setSuitData(suit, 0, 0, 1f);
        // Dynamics data is set again after the suit, yet the suit still shows, so the order of the
        // setters does not decide it.
        fragment.setDynamicsData(bean, 0, 0, 1f);
        // Detach and attach rebuild the view so it reflects the latest data; with suit type 3 the
        // text becomes spine/3/suit.json followed by the custom set name.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals("spine/3/suit.json sailor", ((TextView) fragment.getView()).getText().toString());

        // The strategy reads presenter, container, controller and view infos from this state.
        SelfViewState state = new SelfViewState();
        state.setPresenter(fragment);
        state.setContainer(container);
        state.setController(new ViewController(activity.getSupportFragmentManager()));
        ViewInfo info = new ViewInfo();
        info.url = "file:///android_asset/none.png";
        info.width = 40;
        info.height = 60;
        state.setViewInfos(Collections.singletonList(info));
        new StaticVisualStrategy(activity).onStateChanged(state, 1);
        // Runs any transaction the strategy committed so the removal is visible.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentById(container.getId()));
        // The picture is added as the last child of the container.
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof ImageView);
    }

    /** A queued snapshot waits on the scheduler, then renders on the view's thread with the asked size. */
    @Test
    public void queueRenderSnapshotsOnViewThread() throws InterruptedException {
        // Empty entity list; here the adapter serves to record the scheduling delay.
        LayerAdapter adapter = new LayerAdapter(new ArrayList<RenderEntity>());
        final Bitmap[] shot = new Bitmap[1];
        new SpineController(adapter).queueRender(new GLTextureView(RuntimeEnvironment.getApplication()), 30, 40, "idle",
                (animation, bitmap) -> shot[0] = bitmap);
        // 500 ms is the delay the controller asks of the adapter before rendering.
        assertEquals(500L, adapter.delay);
        // Sleeps that delay, then idles the main looper so the render posted to the view's thread
        // runs and the callback fills shot.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(40, shot[0].getHeight());
    }

    /** A danger's costumes get the first target costume the database holds, in target order. */
    @Test
    public void dangerTakesFirstOwnedTargetCostume() {
        DangerCostumeRepository repository = DangerCostumeRepository.getInstance();
        repository.dangers.put(9, new DbDanger(9, "[1,2]"));
        repository.costumes.addAll(Arrays.asList(new DbCostume(5), new DbCostume(3)));
        // Danger 9 holds [1,2]; of the targets 7, 3, 5 the first the database holds is 3 (7 is
        // absent), so the result is 1, 2, 3.
        assertEquals(Arrays.asList(1, 2, 3), new DangerHelper().buildDangerCostumes(9, Arrays.asList(7, 3, 5)));
    }
}

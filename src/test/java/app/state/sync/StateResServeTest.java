package app.state.sync;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.brirevan.state.dao.DbStateVideoRes;

import org.brirevan.personalcenter.start.AppStart;
import org.brirevan.state.providers.StateProvider;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import app.cyvetix.impl.DbResServeImpl;
import app.cyvetix.impl.StateResServeImpl;
import app.permission.StateChangeEvent;
import app.util3.FileUtils;
import app.util3.PersonalFileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StateResServeTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(StateChangeEvent event) {
        // Collects event types in arrival order; the wait loop below looks for type 4.
        events.add(event.getEventType());
    }

    @Test
    public void thePackageIsDownloadedUnpackedAndServedToTimeMemoryOnly() throws Exception {
        app.state.StateTestEnv.reset();
        AppStart.standIns();
        EventBus.getDefault().register(this);

        StateResServeImpl.getInstance(context).loadResFromNet();
        // Polls up to 300 times at 20 ms, about six seconds, idling the main looper each round so
        // events posted there get delivered.
        for (int i = 0; i < 300 && !events.contains(4); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(events.contains(4));
        assertTrue(StateResServeImpl.getInstance(context).checkInitialized());
        DbStateVideoRes happy = DbResServeImpl.getInstance(context).findVideoRes(1);
        assertEquals("state_1.mp4", happy.getName());
        // The new path is the state_video_res folder under the state directory.
        assertEquals(PersonalFileManager.getStateDir() + "state_video_res/", happy.getNewPath());

        // the provider: rows as JSON, files only for the time-memory app
        StateProvider provider = Robolectric.setupContentProvider(StateProvider.class, StateProvider.authority);
        Cursor cursor = provider.query(Uri.parse("content://" + StateProvider.authority + "/queryAllVideo"), null, null, null, null);
        assertTrue(cursor.moveToFirst());
        // queryAllVideo returns all rows as one JSON string in the result column.
        String json = cursor.getString(cursor.getColumnIndex("result"));
        assertTrue(json, json.contains("state_2.mp4"));
        Uri file = Uri.parse("content://" + StateProvider.authority + "/state_video_res/state_1.mp4");
        // With Robolectric's default calling package the file is refused with null.
        assertNull(provider.openFile(file, "r"));
        // Only after naming the time-memory package as caller does openFile return a descriptor.
        org.robolectric.Shadows.shadowOf(provider).setCallingPackage("com.brirevan.timememory");
        ParcelFileDescriptor pfd = provider.openFile(file, "r");
        String text = FileUtils.readStreamToString(new FileInputStream(pfd.getFileDescriptor()), "UTF-8");
        assertTrue(text, text.endsWith("state-1"));
        EventBus.getDefault().unregister(this);
    }
}

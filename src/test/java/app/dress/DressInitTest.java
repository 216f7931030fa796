package app.dress;

import com.brirevan.dress.bean.DbHead;
import com.brirevan.plugin.personal.PersonalLibApp;

import org.brirevan.personalcenter.start.AppStart;
import org.brirevan.personalcenter.start.DressStandIns;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import dress.client.DressServeImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DressInitTest {

    @After
    public void tearDown() {
        DressTestEnv.reset();
        PersonalLibApp.getInstance().isInit = false;
    }

    @Test
    public void pluginInitCreatesFoldersAndTables() {
        DressTestEnv.reset();
        AppStart.standIns();
        DressStandIns.install(true);
        PersonalLibApp.getInstance().isInit = false;
        PersonalLibApp.getInstance().init(DressTestEnv.app(), true);

        assertTrue(DressInitApi.getInstance().isSupportPersonalityDress());
        for (String dir : new String[]{"bubble", "dynamic_bubble", "nick_name", "head_dress"}) {
            assertTrue(dir, new File(DressFileManager.getBasePath(), dir).isDirectory());
        }
        DressServeImpl serve = DressServeImpl.getInstance(DressTestEnv.app());
        DbHead head = new DbHead();
        head.setHeadId("h9");
        head.setSourcePath(DressFileManager.getHeadDressPath() + "h9/");
        assertTrue(serve.saveHead(head));
        // The lookup goes by the dressId column with the value given to setHeadId, so the saved
        // head's id must be stored under that column.
        assertEquals("h9", serve.headDao.queryFirst("dressId", "h9").getHeadId());
    }
}

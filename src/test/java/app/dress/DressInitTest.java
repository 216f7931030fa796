package app.dress;

import com.brirevan.dress.bean.DbHead;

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
    }

    @Test
    public void initCreatesFoldersAndTables() {
        DressServeImpl serve = DressTestEnv.start(true);

        assertTrue(DressInitApi.getInstance().isSupportPersonalityDress());
        for (String dir : new String[]{"bubble", "dynamic_bubble", "nick_name", "head_dress"}) {
            assertTrue(dir, new File(DressFileManager.getBasePath(), dir).isDirectory());
        }
        DbHead head = new DbHead();
        head.setHeadId("h9");
        head.setSourcePath(DressFileManager.getHeadDressPath() + "h9/");
        assertTrue(serve.saveHead(head));
        assertEquals("h9", serve.headDao.queryFirst("dressId", "h9").getHeadId());
    }
}

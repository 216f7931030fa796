/*
 * Tests moving a plain SQLite database into its encrypted counterpart, whose name gets an encrypt_
 * prefix. plainDatabase creates the source with one res_info row. Opening a DbDao on that name is
 * expected to migrate the row and delete the plain file. The DAO then serves queries and inserts
 * from the encrypted copy and publishes insert events on DaoEventBus. A second test corrupts the
 * encrypted file first and expects openDatabase to rebuild it from the plain one.
 */
package database.transfer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brirevan.database.encrypt.observer.DaoThreadMode;
import com.brirevan.res.safe.bean.DbResInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import database.observer.DaoEventBus;
import database.observer.DaoObserver;
import db.util.DbDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTransferUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Creates the schema by hand with a UNIQUE path column, inserts one row with md5 m1, and sets
     * user version 1 on the file.
     */
    private void plainDatabase(String name, String path) {
        SQLiteDatabase db = context.openOrCreateDatabase(name, 0, null);
        db.execSQL("CREATE TABLE res_info (id INTEGER PRIMARY KEY AUTOINCREMENT, fileName TEXT, path TEXT UNIQUE, md5 TEXT, resType INTEGER)");
        db.execSQL("INSERT INTO res_info (fileName, path, md5, resType) VALUES (?, ?, ?, ?)", new Object[]{"a.png", path, "m1", 1});
        db.setVersion(1);
        db.close();
    }

    @Test
    public void daoMovesThePlainDatabaseIntoTheEncryptedOne() {
        plainDatabase("t.db", "/res/a.png");

        DbDao<DbResInfo> dao = new DbDao<>(context, DbResInfo.class, "t.db");

        // The first query through the DAO is expected to find the migrated row; afterwards only
        // the encrypted file exists.
        assertEquals("a.png", dao.queryFirst("path", "/res/a.png").getFileName());
        assertTrue(context.getDatabasePath("encrypt_t.db").exists());
        assertFalse(context.getDatabasePath("t.db").exists());
        final List<String> events = new ArrayList<>();
        DaoObserver observer = new DaoObserver() {
            @Override
            public void onNamedEvent(int event, String name, Object data) {
                events.add(event + " " + name + " " + ((DbResInfo) data).getFileName());
            }
        };
        // The list is checked right after insert returns, so the test expects delivery in this
        // mode to happen before then.
        DaoEventBus.registerWithMode(observer, DaoThreadMode.PostThread);
        assertTrue(dao.insert(new DbResInfo("b.png", "/res/b.png", "m2", 1)));
        DaoEventBus.unregister(observer);
        assertEquals(Collections.singletonList(DbDao.EVENT_INSERT + " res_info b.png"), events);
        // A new DAO on the same name is expected to count both the migrated row and the inserted
        // row.
        assertEquals(2, new DbDao<>(context, DbResInfo.class, "t.db").count());
    }

    @Test
    public void aBrokenEncryptedCopyIsRebuiltFromThePlainDatabase() throws Exception {
        plainDatabase("u.db", "/res/a.png");
        // Overwrites the encrypted path with bytes that are not a database before opening.
        Files.write(context.getDatabasePath("encrypt_u.db").toPath(), "not a database".getBytes());

        assertTrue(DatabaseTransferUtil.openDatabase(context, "u.db", true, Collections.<Class>singletonList(DbResInfo.class)));

        assertEquals("m1", new DbDao<>(context, DbResInfo.class, "u.db").queryFirst("path", "/res/a.png").getMd5());
    }

    @Test
    public void encryptedNamesKeepTheDirectory() {
        // Only the file name gets the prefix; a leading directory is kept as is.
        assertEquals("encrypt_a.db", DatabaseEncryptHelper.toEncryptedPath("a.db"));
        assertEquals("dir/encrypt_a.db", DatabaseEncryptHelper.toEncryptedPath("dir/a.db"));
    }
}

package db.util;

import android.content.Context;

import com.brirevan.log.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import app.database.DbManager;
import database.transfer.DatabaseEncryptHelper;
import database.observer.DaoEventBus;
import database.transfer.DatabaseTransferUtil;

/**
 * The rows of one table in a database named by its plain name: the database is moved to its
 * encrypted copy first (DatabaseTransferUtil) and opened where DatabaseEncryptHelper finds it.
 * Changes go to DaoEventBus. Values are bound as query arguments, never put into the SQL text. A
 * failing query is logged and gives false, null, an empty list or 0.
 */
public class DbDao<T> {

    private static final String TAG = "DbDao";
    /** Events DaoEventBus delivers for this table (its key is the table name). */
    public static final int EVENT_INSERT = 1;
    public static final int EVENT_UPDATE = 2;
    public static final int EVENT_DELETE = 3;

    private final Dao<T, Integer> dao;

    public DbDao(Context context, Class<T> cls, String dbName) {
        // Runs before the helper below is opened, so that helper finds the database already moved.
        DatabaseTransferUtil.openDatabase(context, dbName, true, Collections.<Class>singletonList(cls));
        DbManager manager = DatabaseEncryptHelper.openDatabaseHelper(context, dbName);
        manager.bindClass(cls);
        try {
            dao = manager.getDao(cls);
        } catch (SQLException e) {
            // A DAO that cannot be built fails the constructor, so no other method ever sees a
            // null dao.
            throw new IllegalStateException(e);
        }
    }

    public Dao<T, Integer> getDao() {
        return dao;
    }

    public boolean insert(T item) {
        try {
            // The event is sent only when a row was written, and it carries the item itself.
            return changed(dao.create(item) > 0, EVENT_INSERT, item);
        } catch (SQLException e) {
            LogUtil.e(TAG, "insert", e);
            return false;
        }
    }

    public boolean insertAll(List<T> items) {
        try {
            // True only if every item was created. A partial insert returns false and sends no
            // event, even though some rows were written. An empty list counts 0 == 0, so it
            // returns true and still sends an event.
            return changed(dao.create(items) == items.size(), EVENT_INSERT, items);
        } catch (SQLException e) {
            LogUtil.e(TAG, "insertAll", e);
            return false;
        }
    }

    public boolean update(T item) {
        try {
            return changed(dao.update(item) > 0, EVENT_UPDATE, item);
        } catch (SQLException e) {
            LogUtil.e(TAG, "update", e);
            return false;
        }
    }

    public boolean deleteBy(String column, Object value) {
        try {
            DeleteBuilder<T, Integer> builder = dao.deleteBuilder();
            builder.where().eq(column, new SelectArg(value));
            // The event carries the matched value, not the deleted rows.
            return changed(builder.delete() > 0, EVENT_DELETE, value);
        } catch (SQLException e) {
            LogUtil.e(TAG, "deleteBy " + column, e);
            return false;
        }
    }

    /**
     * Subscribers are keyed by table name, and nothing is dispatched when no row changed.
     */
    private boolean changed(boolean changed, int event, Object data) {
        if (changed) {
            DaoEventBus.dispatchUpdate(dao.getTableName(), event, data);
        }
        return changed;
    }

    public T queryFirst(String column, Object value) {
        try {
            // Null means either no match or a failed query; callers cannot tell which.
            return dao.queryBuilder().where().eq(column, new SelectArg(value)).queryForFirst();
        } catch (SQLException e) {
            LogUtil.e(TAG, "queryFirst " + column, e);
            return null;
        }
    }

    public List<T> queryByField(String column, Object value) {
        try {
            return dao.queryForFieldValuesArgs(Collections.singletonMap(column, value));
        } catch (SQLException e) {
            LogUtil.e(TAG, "queryByField " + column, e);
            return Collections.emptyList();
        }
    }

    public List<T> queryAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            LogUtil.e(TAG, "queryAll", e);
            return Collections.emptyList();
        }
    }

    public List<T> queryOrderBy(String column, boolean ascending) {
        try {
            // column goes into ORDER BY as a name, not as a bound value. An unknown column fails
            // and gives an empty list.
            return dao.queryBuilder().orderBy(column, ascending).query();
        } catch (SQLException e) {
            LogUtil.e(TAG, "queryOrderBy " + column, e);
            return Collections.emptyList();
        }
    }

    public int count() {
        try {
            // countOf is a long; this cast wraps for counts above Integer.MAX_VALUE.
            return (int) dao.countOf();
        } catch (SQLException e) {
            LogUtil.e(TAG, "count", e);
            return 0;
        }
    }
}

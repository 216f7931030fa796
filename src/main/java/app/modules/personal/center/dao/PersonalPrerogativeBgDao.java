/*
 * Data access for DbPersonalPrerogativeBg rows in personalcenter.db, built on DbDao. It upserts
 * one row or many, clears the table, and fetches a row by prerogativeId. SQL errors are logged and
 * turned into false or 0 instead of being thrown.
 */
package app.modules.personal.center.dao;

import android.content.Context;

import com.brirevan.business.personalcenter.prerogative.DbPersonalPrerogativeBg;
import com.brirevan.log.LogUtil;

import java.sql.SQLException;
import java.util.List;

import db.util.DbDao;

/**
 * The backgrounds table (personal_prerogative_bg) of the personal center's database.
 */
public class PersonalPrerogativeBgDao extends DbDao<DbPersonalPrerogativeBg> {
    public static final String TAG = "PersonalPrerogativeBgDao";
    public static final String DB_NAME = "personalcenter.db";

    public PersonalPrerogativeBgDao(Context context) {
        super(context, DbPersonalPrerogativeBg.class, DB_NAME);
    }

    public boolean insertOrUpdate(DbPersonalPrerogativeBg bg) {
        try {
            return getDao().createOrUpdate(bg).getNumLinesChanged() > 0;
        } catch (SQLException e) {
            LogUtil.e(TAG, "insertOrUpdate", e);
            return false;
        }
    }

    public boolean insertOrUpdateAll(List<DbPersonalPrerogativeBg> bgList) {
        boolean all = true;
        for (DbPersonalPrerogativeBg bg : bgList) {
            // The non-short-circuit &= still tries every row after a failure; the result is true
            // only if all rows succeeded, and true for an empty list.
            all &= insertOrUpdate(bg);
        }
        return all;
    }

    /** Deletes every row; returns how many there were. */
    public int deleteAll() {
        try {
            // A DeleteBuilder with no where clause removes every row of the table.
            return getDao().deleteBuilder().delete();
        } catch (SQLException e) {
            LogUtil.e(TAG, "deleteAll", e);
            return 0;
        }
    }

    public DbPersonalPrerogativeBg queryById(int prerogativeId) {
        return queryFirst("prerogativeId", prerogativeId);
    }
}

package database.hook;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 数据库打开或升级/降级的钩子.
 * Hook for database open and upgrade/downgrade.
 * */
public interface DatabaseHook {

    /**
     * Returns whether an upgrade should be handled for this database.
     */
    boolean onUpgradeCheck(SQLiteDatabase database);

    /**
     * Receives the old and new version numbers of an upgrade; returns whether it was handled.
     */
    boolean onUpgradeRange(SQLiteDatabase database ,int oldDatabaseVersion, int newDatabaseVersion);

    boolean onDowngradeCheck(SQLiteDatabase database);

    boolean onDowngradeRange(SQLiteDatabase database ,int oldDatabaseVersion, int newDatabaseVersion);

    /**
     * Called when a database is opened.
     * */
    boolean onOpenCheck(SQLiteDatabase database);
}

package app.database;

import android.content.Context;

/**
 * Opens an app database by name (creating it and its registered tables) through DbManager.
 */
public class DatabaseManager {

    private static final DatabaseManager INSTANCE = new DatabaseManager();

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public DbManager init(Context context, String name) {
        DbManager manager = DbManager.getInstance(context, name);
        // Opening the database here runs onCreate, so the registered tables exist before the
        // manager is handed out.
        manager.getWritableDatabase();
        return manager;
    }
}

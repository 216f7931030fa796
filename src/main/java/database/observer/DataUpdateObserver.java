package database.observer;

import com.brirevan.database.encrypt.observer.DataUpdateThreadMode;

public class DataUpdateObserver {
    /**
     * Defaults to MainThread; registration overwrites it with the requested mode.
     */
    public DataUpdateThreadMode mode = DataUpdateThreadMode.MainThread;

    public DataUpdateThreadMode getMode() {
        return mode;
    }

    public void setMode(DataUpdateThreadMode mode) {
        this.mode = mode;
    }

    /**
     * Called when data for {@code key} was updated.
     *
     * @param key The key of the update.
     * */
    public void onDataUpdate(String key) {
    }
}

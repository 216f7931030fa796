package database.observer;

import com.brirevan.database.encrypt.observer.DaoThreadMode;

public class DaoObserver {
    /**
     * Public and defaulting to MainThread, so an observer never registered with a mode is
     * delivered on the main thread.
     */
    public DaoThreadMode mode = DaoThreadMode.MainThread;

    /**
     * Get the observer's notification mode.
     * */
    public DaoThreadMode getMode() {
        return mode;
    }

    /**
     * Set the observer's notification mode, If not set,
     * will post into the main thread by default.
     * */
    public void setMode(DaoThreadMode mode) {
        // Register and registerWithMode overwrite this value, so a mode set before registering
        // does not survive registration.
        this.mode = mode;
    }

    /**
     * Called when an operation changed data.
     *
     * @param event The operation event.
     * @param data The changed data.
     * */
    public void onEvent(int event, Object data) {
    }

    /**
     * Called when an operation changed data.
     *
     * @param event The operation event.
     * @param name The key of the event.
     * @param data The changed data.
     * */
    public void onNamedEvent(int event, String name, Object data) {
    }

    /**
     * Called with the changed data.
     *
     * @param update The changed data.
     * */
    public void onMessage(Object update) {
    }
}

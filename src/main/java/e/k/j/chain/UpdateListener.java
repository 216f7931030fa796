package e.k.j.chain;

import android.support.annotation.NonNull;

import app.route.RouteItem;

/**
 * Receives the new route item whenever one is produced.
 */
public interface UpdateListener {

    /**
     * called when route item changed
     */
    void onUpdate(@NonNull RouteItem item);
}

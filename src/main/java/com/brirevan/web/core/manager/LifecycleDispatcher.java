package com.brirevan.web.core.manager;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the hosting Activity's lifecycle to the web pages that listen (WebManager's web view).
 */
public class LifecycleDispatcher {

    public interface Listener {
        void onResume();

        void onStop();
    }

    /**
     * One process-wide instance; a listener added here gets every resume and stop until it is
     * removed.
     */
    private static final LifecycleDispatcher INSTANCE = new LifecycleDispatcher();
    private final List<Listener> listeners = new ArrayList<>();

    public static LifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Listener listener) {
        listeners.add(listener);
    }

    public synchronized void remove(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * These three accept the calls but do nothing; only resume and stop ever reach listeners.
     */
    public void disPatchOnCreate(Bundle savedInstanceState) {
    }

    public void dispatchOnNewIntent(Intent intent) {
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public synchronized void disPatchOnResume() {
        // Iterates over a copy, so a listener may remove itself during its own callback. The lock
        // is held for the whole loop, so add and remove from other threads wait until it ends.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onResume();
        }
    }

    public synchronized void dispatchOnStop() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStop();
        }
    }
}

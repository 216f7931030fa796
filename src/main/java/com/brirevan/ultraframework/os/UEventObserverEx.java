/*
 * Adapts the framework UEventObserver for subclasses. Each kernel event it receives is wrapped in
 * a UEventEx and passed to the abstract onUEvent. Start and stop are final and go straight to the
 * one observer field.
 */
package com.brirevan.ultraframework.os;

import android.os.UEventObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class UEventObserverEx {

    //--- internal fields --------------------------------------------------------------------------
    public final UEventObserver observer = new UEventObserver() {
        @Override
        public void onUEvent(UEvent uEvent) {
            // UEventEx's constructor is private, so events can only be wrapped here.
            final UEventEx ex = new UEventEx(uEvent);
            UEventObserverEx.this.onUEvent(ex);
        }
    };

    /**
     * Registers for uevents that match the given string; stopObserving ends all delivery.
     */
    public final void startObserving(@NonNull final String match) {
        observer.startObserving(match);
    }

    public final void stopObserving() {
        observer.stopObserving();
    }

    public abstract void onUEvent(@NonNull final UEventEx event);

    //--- inner class ------------------------------------------------------------------------------

    public static class UEventEx {
        //--- internal fields ----------------------------------------------------------------------

        public final UEventObserver.UEvent event;

        //--- constructor --------------------------------------------------------------------------

        private UEventEx(@NonNull final UEventObserver.UEvent event) {
            // Holds the framework event; get gives defaultValue when the key is absent.
            this.event = event;
        }

        //--- interface ----------------------------------------------------------------------------

        public String get(@NonNull final String key, @Nullable final String defaultValue) {
            return event.get(key, defaultValue);
        }
    }
}

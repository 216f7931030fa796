/*
 * Wraps a SessionClient in a DeadListener stub and adds no callback methods of its own.
 */
package app.dataservice;

import app.session.listener.DeadListener;

public class LocalSessionCallback extends DeadListener.Stub {

    public final SessionClient delegate;

    public LocalSessionCallback(SessionClient client) {
        delegate = client;
    }
}

/*
 * Chain of responsibility: handle offers the listener to each handler in list order and stops at
 * the first one that returns true. A handler reports through its Continuation, which tells the
 * outer listener first and then each earlier handler that is an UpdateListener.
 */
package e.k.j.chain;

import android.support.annotation.NonNull;

import app.route.RouteItem;

import java.util.Arrays;
import java.util.List;

public class HandlerChain implements Handler2 {

    public final List<Handler2> handlers;

    public HandlerChain(Handler2... handlers) {
        this.handlers = Arrays.asList(handlers);
    }

    @Override
    public boolean handle(@NonNull UpdateListener l) {
        for (Handler2 handler : handlers) {
            if (handler.handle(new Continuation(l, handler))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通知外部监听，并依次通知排在 stopAt 之前且实现了 UpdateListener 的处理器
     */
    public class Continuation implements UpdateListener {

        public final UpdateListener listener;

        public final Handler2 stopAt;

        public Continuation(UpdateListener listener, Handler2 stopAt) {
            this.listener = listener;
            this.stopAt = stopAt;
        }

        @Override
        public void onUpdate(@NonNull RouteItem item) {
            listener.onUpdate(item);
            for (final Handler2 handler : handlers) {
                // The reporting handler and all after it are skipped; with A, B, C and B
                // reporting, the listener gets the item, then A if it is an UpdateListener.
                if (handler == stopAt) {
                    return;
                }
                if (handler instanceof UpdateListener) {
                    ((UpdateListener) handler).onUpdate(item);
                }
            }
        }
    }
}

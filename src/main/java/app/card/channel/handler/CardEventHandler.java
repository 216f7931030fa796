/*
 * A Handler bound to the given Looper, so messages and runnables posted to it run on that looper's
 * thread.
 */
package app.card.channel.handler;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CardEventHandler extends Handler {
    public CardEventHandler(@NotNull Looper looper) {
        super(looper);
        Intrinsics.checkNotNullParameter(looper, "looper");
    }
}

package app.card.channel.handler;

import android.os.Handler;
import android.os.Looper;

import f.q1.c.f0;

import org.jetbrains.annotations.NotNull;

/**
 * Handler bound to the given looper, so its messages run on that looper's thread.
 */
public final class CardEventHandler extends Handler {
    public CardEventHandler(@NotNull Looper looper) {
        f0.e(looper, "looper");
        super(looper);
    }
}

package app.card.channel;

import f.e1;
import f.q1.b.l;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Transport between this app and the card host.
 */
public interface CardMessageChannel {
    /**
     * Delivers the fetched bytes asynchronously through the callback, which returns Unit.
     */
    void requestBytes(@NotNull String widgetCode, @NotNull l<? super byte[], e1> callback);

    void pushIds(@NotNull List<String> ids);

    void pushBytes(@NotNull byte[] data);

    void removeCard(@NotNull String widgetCode);
}

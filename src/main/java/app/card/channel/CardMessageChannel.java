/*
 * Card data transport: bytes requested for a widget code arrive through a callback, while id
 * lists, raw bytes and removals are pushed.
 */
package app.card.channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CardMessageChannel {
    void requestBytes(@NotNull String widgetCode, @NotNull Function1<? super byte[], Unit> callback);

    void pushIds(@NotNull List<String> ids);

    void pushBytes(@NotNull byte[] data);

    void removeCard(@NotNull String widgetCode);
}

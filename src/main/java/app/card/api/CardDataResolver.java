/*
 * Maps a widget code to a non-null string for that card.
 */
package app.card.api;

import org.jetbrains.annotations.NotNull;

public interface CardDataResolver {
    @NotNull
    String resolve(@NotNull String widgetCode);
}

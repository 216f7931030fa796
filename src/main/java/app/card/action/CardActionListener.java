/*
 * Declares the card lifecycle callbacks an implementer receives; every method takes an Android
 * Context and the widget code that names the card the action targets.
 */
package app.card.action;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface CardActionListener {
    void addCard(@NotNull Context context, @NotNull String widgetCode);

    void updateCard(@NotNull Context context, @NotNull String widgetCode);

    void deleteCard(@NotNull Context context, @NotNull String widgetCode);

    void showCard(@NotNull Context context, @NotNull String widgetCode);

    void hideCard(@NotNull Context context, @NotNull String widgetCode);

    void refreshCard(@NotNull Context context, @NotNull String widgetCode);

    void openCard(@NotNull Context context, @NotNull String widgetCode);
}

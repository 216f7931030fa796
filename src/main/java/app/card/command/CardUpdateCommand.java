/*
 * A value-style command pairing a widget code with its CardData; equality and hashing use only
 * those two fields, so the inherited times and tag never affect comparison. Each construction,
 * including a copy, stamps a new creation time.
 */
package app.card.command;

import app.card.data.CardData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardUpdateCommand extends CardCommand {
    @NotNull
    public final CardData data;
    @NotNull
    public final String widgetCode;

    public CardUpdateCommand(@NotNull String widgetCode, @NotNull CardData data) {
        super(0L, 0L, null, 7, null);  // 调用父类构造函数，带默认值0,0,null
        Intrinsics.checkNotNullParameter(widgetCode, "widgetCode");
        Intrinsics.checkNotNullParameter(data, "data");
        this.widgetCode = widgetCode;
        this.data = data;
        super.setCreateTime(System.currentTimeMillis());
    }

    @NotNull
    public final CardUpdateCommand copy(@NotNull String widgetCode, @NotNull CardData data) {
        Intrinsics.checkNotNullParameter(widgetCode, "widgetCode");
        Intrinsics.checkNotNullParameter(data, "data");
        return new CardUpdateCommand(widgetCode, data);
    }

    // default copy
    public static CardUpdateCommand copy$default(CardUpdateCommand cardUpdateCommand, String widgetCode, CardData data, int mask, Object object) {
        if((mask & 1) != 0) {
            widgetCode = cardUpdateCommand.widgetCode;
        }

        if((mask & 2) != 0) {
            data = cardUpdateCommand.data;
        }

        return cardUpdateCommand.copy(widgetCode, data);
    }

    @NotNull
    public final CardData getData() {
        return this.data;
    }

    /**
     * Alias of getData that returns the same instance.
     */
    @NotNull
    public final CardData getPayload() {
        return this.data;
    }

    @NotNull
    public final String getWidgetCode() {
        return this.widgetCode;
    }

    /**
     * Alias of getWidgetCode.
     */
    @NotNull
    public final String getWidgetId() {
        return this.widgetCode;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if(this == other) {
            return true;
        }
        else if(!(other instanceof CardUpdateCommand)) {
            return false;
        }
        else if(!Intrinsics.areEqual((Object) this.widgetCode, (Object) ((CardUpdateCommand)other).widgetCode)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.data, ((CardUpdateCommand)other).data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes the data hash plus 31 times the widget-code hash, over the same fields equals
        // compares. Two commands with equal code and data but different creation times therefore
        // compare equal and hash the same.
        return this.data.hashCode() + this.widgetCode.hashCode() * 0x1F;
    }

    @Override
    @NotNull
    public String toString() {
        return "CardUpdateCommand(widgetCode=" + this.widgetCode + ", data=" + this.data + ')';
    }
}

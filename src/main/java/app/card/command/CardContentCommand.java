/*
 * A command carrying text content for one widget code; its creation time is stamped at
 * construction, while the update time stays 0 and the tag stays null.
 */
package app.card.command;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CardContentCommand extends CardCommand {
    @NotNull
    public final String content;
    @NotNull
    public final String widgetCode;

    public CardContentCommand(@NotNull String widgetCode, @NotNull String content) {
        super(0L, 0L, null, 7, null);  // 调用父类构造函数，带默认值0,0,null
        Intrinsics.checkNotNullParameter(widgetCode, "widgetCode");
        Intrinsics.checkNotNullParameter(content, "content");
        this.widgetCode = widgetCode;
        this.content = content;
        // Runs after the defaults are applied, so the current time replaces the 0 from the super
        // call.
        super.setCreateTime(System.currentTimeMillis());
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    @NotNull
    public final String getWidgetCode() {
        return this.widgetCode;
    }
}

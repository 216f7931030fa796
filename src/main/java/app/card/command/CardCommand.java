/*
 * Base class for card commands, holding a creation time, an update time and an optional tag, all
 * public and mutable so subclasses and callers can set them after construction.
 */
package app.card.command;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public abstract class CardCommand {
    public long createTime;
    public long updateTime;
    @Nullable
    public String tag;

    /**
     * Passes mask 7 with bits 1, 2 and 4 all set, so every field takes its default: 0, 0 and null.
     */
    public CardCommand() {
        this(0L, 0L, null, 7, null);
    }

    public CardCommand(long createTime, long updateTime, @Nullable String tag) {
        super();
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.tag = tag;
    }

    // Kotlin default-arguments constructor: each set bit in mask selects the default value
    public CardCommand(long createTime, long updateTime, String tag, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, giving createTime 0, the given updateTime and a null
        // tag.
        this((mask & 1) != 0 ? 0L : createTime, (mask & 2) != 0 ? 0L : updateTime, ((mask & 4) != 0 ? null : tag));
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    @Nullable
    public final String getTag() {
        return this.tag;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setTag(@Nullable String tag) {
        this.tag = tag;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

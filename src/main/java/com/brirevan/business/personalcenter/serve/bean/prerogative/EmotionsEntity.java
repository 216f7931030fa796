package com.brirevan.business.personalcenter.serve.bean.prerogative;

/**
 * A prerogative the watch holds: its status and how long it lasts.
 */
public class EmotionsEntity {
    /** Emotion type of a personal background, as sent by change/bg. */
    public static final int EMOTION_PERSONAL_BG = 4;

    public int prerogativeId;
    public int prerogativeEmotion;
    public int status;
    /**
     * The three time fields are boxed, so any of them may be null; unboxing a null one throws.
     */
    public Long useTime;
    public Long expireMins;
    public Long expireTime;

    public int getPrerogativeId() {
        return prerogativeId;
    }

    public int getStatus() {
        return status;
    }

    public Long getUseTime() {
        return useTime;
    }

    public Long getExpireMins() {
        return expireMins;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    /**
     * True only for emotion type 4, the personal background.
     */
    public boolean isPersonalBgEquity() {
        return prerogativeEmotion == EMOTION_PERSONAL_BG;
    }
}

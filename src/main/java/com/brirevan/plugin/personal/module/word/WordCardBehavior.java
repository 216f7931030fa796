/*
 * Reports word-card analytics events. Each static method moves to a background thread through
 * HandlerUtil.runOnBackground, writes a debug log and hands an event name, plus an optional
 * HashMap of string parameters, to PerShowBehavior.dealWordBehavior. Each event constant is paired
 * with its own parameter-key constants, for example START_STUDY_THEME with the _STATUS, _PLANT and
 * _WORD keys. Methods return at once, so callers on the UI thread are not blocked, and no call
 * order is required.
 */
package com.brirevan.plugin.personal.module.word;

import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;

import java.util.HashMap;

/**
 * Description：卡片相关大数据行为
 */
public class WordCardBehavior {

    public final static String TAG = "WordCardBehavior";
    /**
     * Event names and parameter keys are sent as-is, so renaming any of these strings changes what
     * the receiving side sees.
     */
    public final static String CONTINUE_STUDY_THEME = "continue_study_theme";
    public final static String START_SELECTION_THEME = "start_selection_theme";
    public final static String START_STUDY_THEME = "start_study_theme";
    public final static String COMPLETE_STUDY_THEME = "complete_study_theme";
    public final static String START_SELECTION_THEME_STATUS = "start_selection_theme_status";
    public final static String START_STUDY_THEME_STATUS = "start_study_theme_status";
    public final static String START_STUDY_THEME_PLANT = "start_study_theme_plant";
    public final static String START_STUDY_THEME_WORD = "start_study_theme_word";
    public final static String CONTINUE_STUDY_THEME_ALREADY = "continue_study_theme_already";
    public final static String CONTINUE_STUDY_THEME_PLANT = "continue_study_theme_plant";
    public final static String CONTINUE_STUDY_THEME_WORD = "continue_study_theme_word";
    public final static String COMPLETE_STUDY_THEME_ALREADY = "complete_study_theme_already";
    public final static String COMPLETE_STUDY_THEME_PLANT = "complete_study_theme_plant";
    public final static String COMPLETE_STUDY_BOOK = "complete_study_book";
    public final static String COMPLETE_STUDY_BOOK_NAME = "complete_study_book_name";
    public final static String DAILY_WORDS_EXPOSURE = "daily_words_exposure";

    /**
     * The exposure event carries no parameters, so a null map is passed rather than an empty one.
     */
    public static void WordExposure() {//每日一词曝光
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "click FinishTodayWord");
                PerShowBehavior.dealWordBehavior(DAILY_WORDS_EXPOSURE, null);
            }
        });
    }

    /**
     * The parameters are final so the anonymous Runnable can capture them for the later background
     * run.
     */
    public static void JumpToSelectPage(final String status) {
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "click JumpToSelectPage");
                HashMap<String, String> map = new HashMap<>();
                map.put(START_SELECTION_THEME_STATUS, status);
                PerShowBehavior.dealWordBehavior(START_SELECTION_THEME, map);
            }
        });
    }

    /**
     * Ints are turned into text with String.valueOf, so a plan count of 20 is sent as "20". A null
     * word is stored as a null map value.
     */
    public static void JunmToLearnPage(final String status, final int todayPlanCount, final String word) {

        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "click JumpToLearnPage");
                HashMap<String, String> map = new HashMap<>();
                map.put(START_STUDY_THEME_STATUS, status);
                map.put(START_STUDY_THEME_PLANT, String.valueOf(todayPlanCount));
                map.put(START_STUDY_THEME_WORD, word);
                PerShowBehavior.dealWordBehavior(START_STUDY_THEME, map);
            }
        });
    }

    /**
     * Sends the finished count, planned count and current word for a study session that is being
     * continued.
     */
    public static void JumpToContinuePage(final int todayFinishCount, final int todayPlanCount, final String word) {
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "click JumpToContinuePage");
                HashMap<String, String> map = new HashMap<>();
                map.put(CONTINUE_STUDY_THEME_ALREADY, String.valueOf(todayFinishCount));
                map.put(CONTINUE_STUDY_THEME_PLANT, String.valueOf(todayPlanCount));
                map.put(CONTINUE_STUDY_THEME_WORD, word);
                PerShowBehavior.dealWordBehavior(CONTINUE_STUDY_THEME, map);
            }
        });
    }

    /**
     * Only the two counts are sent, for example 20 finished of 20 planned as "20" and "20".
     */
    public static void FinishTodayWord(final int todayFinishCount, final int todayPlanCount) {
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "click FinishTodayWord");
                HashMap<String, String> map = new HashMap<>();
                map.put(COMPLETE_STUDY_THEME_ALREADY, String.valueOf(todayFinishCount));
                map.put(COMPLETE_STUDY_THEME_PLANT, String.valueOf(todayPlanCount));
                PerShowBehavior.dealWordBehavior(COMPLETE_STUDY_THEME, map);
            }
        });
    }

    public static void FinishBook(final String bookName) {
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "click FinishTodayWord");
                HashMap<String, String> map = new HashMap<>();
                // String.valueOf on a null String returns the text "null", so this key always has
                // a non-null value, unlike the word key above.
                map.put(COMPLETE_STUDY_BOOK_NAME, String.valueOf(bookName));
                PerShowBehavior.dealWordBehavior(COMPLETE_STUDY_BOOK, map);
            }
        });
    }
}

/*
 * Turns each personal-center action into a named behaviour event with string parameters and passes
 * it to BehaviorUtil with the application context. Each public method fixes the event name and
 * builds key/value strings. Clicks share one event and differ by a target value. Page shows share
 * another event and differ by a page value. All methods are static and keep no state.
 */
package com.brirevan.business.personalcenter.statistics;

import com.brirevan.bigdata.common.utils.ContextUtils;
import com.brirevan.common.bigdata.BehaviorUtil;

import java.util.HashMap;

/**
 * The personal center's behaviour events (Biu, likes, page clicks and stays).
 */
public class BiuStatistics {

    /** Biu sent: type 1 from the card, 2 one friend, 3 several friends. */
    public static void statisticsBiu(int type, long count) {
        report("personal_center_biu", "type", String.valueOf(type), "count", String.valueOf(count));
    }

    /**
     * Same as statisticsBiu, so both names emit the same event.
     */
    public static void record(int type, long count) {
        statisticsBiu(type, count);
    }

    public static void recordLikeCount(long count) {
        report("personal_center_like_count", "count", String.valueOf(count));
    }

    public static void recordPraiseClick(int type) {
        report("personal_center_praise_click", "type", String.valueOf(type));
    }

    public static void recordEditClick() {
        reportClick("edit");
    }

    public static void reportEditPersonalInfo() {
        reportClick("edit_personal_info");
    }

    public static void reportBottomScroll() {
        reportClick("bottom_scroll");
    }

    public static void reportBadgeClick() {
        reportClick("badge");
    }

    public static void reportMomentClick() {
        reportClick("moment");
    }

    public static void reportBelroZaClick() {
        reportClick("belroza");
    }

    /**
     * A numeric position becomes its decimal text, so 3 is reported as target "3" next to named
     * targets such as "edit".
     */
    public static void reportClick(int position) {
        reportClick(String.valueOf(position));
    }

    public static void reportLikeRecordEnter() {
        report("personal_center_page_show", "page", "like_record");
    }

    public static void reportPageShow() {
        report("personal_center_page_show", "page", "home");
    }

    public static void reportPendingPraise(long count) {
        report("personal_center_pending_praise", "count", String.valueOf(count));
    }

    /** Time spent on page part 1, 2 or 3. */
    public static void reportStayTime(long stayTime, int part) {
        report("personal_center_stay_time", "part", String.valueOf(part), "time", String.valueOf(stayTime));
    }

    private static void reportClick(String target) {
        report("personal_center_click", "target", target);
    }

    /**
     * Pairs the arguments in order as key and value. With an odd count the last key has no value
     * and is dropped, so ("a","1","b") gives {a=1}. A repeated key keeps its last value.
     */
    private static void report(String event, String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        BehaviorUtil.customEvent(ContextUtils.getContext(), event, map);
    }
}

/*
 * Reports personal-show user actions as custom analytics events. Each helper builds a fresh
 * String-to-String parameter map and hands an event name from IPerShowBehaviorConstant to one of
 * two dispatch overloads. The int-typed overload moves work to a background thread and stamps the
 * type into the map. It then forwards the event through MessageSendManager when the type is 0, or
 * records it with BehaviorUtil otherwise. The two-argument overload chooses between those same two
 * sinks by whether PluginUtils reports plugin mode. The qch helpers schedule that overload on a
 * background thread themselves, some of them after filtering their input. The sort, word and
 * edit-mode helpers call it on the caller's thread.
 */
package com.brirevan.plugin.personal.bigdata;

import com.brirevan.bigdata.common.utils.ContextUtils;
import com.brirevan.common.bigdata.BehaviorUtil;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.plugin.personal.message.MessageSendManager;
import com.brirevan.plugin.personal.util.PluginUtils;

import com.brirevan.bigdata.collector.utils.CollectionUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Description :个人秀埋点
 */
public class PerShowBehavior implements IPerShowBehaviorConstant{
    /**
     * Log tag for every LogUtil.d call in this class.
     */
    public static final String TAG = "PerShowBehavior";

    /**
     * Only schedules the work and returns at once. The map object itself is read later on the
     * background thread, so changes the caller makes to it after this call may or may not be
     * included in the event.
     */
    public static void dealCustomEvent(final int type,final String funName,final HashMap<String, String> map){
        HandlerUtil.runOnBackground(() -> dealCustomEventInterval(type,funName,map));
    }

    /**
     * Performs the dispatch on whatever thread calls it. A null map is replaced with an empty one,
     * so the event always carries at least the type entry.
     */
    public static void dealCustomEventInterval(int type,String funName, HashMap<String, String> map) {
        if(null == map){
            map = new HashMap<>();
        }
        // Overwrites any caller-supplied "type" entry. For example, a call with type 2 reports
        // "type" as "2", whatever the map held before.
        map.put(Key.TYPE,String.valueOf(type));
        // type 为 0 时经消息通道转发
        if (type == 0){
            // The payload is a two-element array holding the event name first and the map second.
            // Whatever handles message 24 must read it in that order.
            MessageSendManager.getInstance().sendMsg(24,new Object[]{funName,map});
        }else {
            BehaviorUtil.customEvent(ContextUtils.getContext(), funName, map);
        }
    }

    /**
     * Runs on the calling thread and adds no type entry, so the map is sent exactly as given, or
     * empty when null. The plugin check replaces the type test of the int overload when choosing
     * the sink.
     */
    public static void dealCustomEvent(final String funName, HashMap<String, String> map){
        if(null == map){
            map = new HashMap<>();
        }
        if (PluginUtils.isPlugin()){//插件端
            MessageSendManager.getInstance().sendMsg(24,new Object[]{funName,map});
        } else {
            BehaviorUtil.customEvent(ContextUtils.getContext(), funName, map);
        }
    }

    /**
     * 个人秀卡片顺序变更接口
     */
    public static void personalCardSortBehavior(final String funName, final HashMap<String, String> map){
        // Dispatches synchronously on the caller's thread, unlike the qch helpers, which schedule
        // background work.
        dealCustomEvent(funName,map);
    }

    /**
     * 个人秀卡片点击量
     */
    public static void dealWordBehavior(final String funName, final HashMap<String, String> map){
        dealCustomEvent(funName, map);
    }

    /**
     * 增加进入编辑模式页面的统计
     */
    public static void enterEditModeBehavior(){
        // The capacity hint of 1 only sizes the map; it stays empty when sent.
        dealCustomEvent(ENTER_EDIT_FUN_NAME, new HashMap<>(1));
    }

    /**
     * 晒一晒
     */
    public static void perShowEnterActive(int type){
        LogUtil.d(TAG,"perShowEnterActive : type = " + type);
        // A fresh empty map is passed, so the reported event carries only the type entry that
        // dealCustomEventInterval adds.
        dealCustomEvent(type,PER_SHOW_ENTER_ACTIVE,new HashMap<>());
    }

    /**
     * 运动
     */
    public static void perShowEnterSport(int type){
        LogUtil.d(TAG,"perShowEnterSport : type = " + type);
        dealCustomEvent(type,PER_SHOW_ENTER_SPORT,new HashMap<>());
    }

    /**
     * 我的记忆
     */
    public static void perShowEnterMemory(int type){
        LogUtil.d(TAG,"perShowEnterMemory : type = " + type);
        dealCustomEvent(type,PER_SHOW_ENTER_MOMERY,new HashMap<>());
    }

    /**
     * Vlog
     */
    public static void perShowEnterVlog(int type){
        LogUtil.d(TAG,"perShowEnterVlog : type = " + type);
        dealCustomEvent(type,PER_SHOW_ENTER_VLOG,new HashMap<>());
    }

    /**
     * 网课
     */
    public static void perShowEnterVirtual(int type){
        LogUtil.d(TAG,"perShowEnterVirtual : type = " + type);
        dealCustomEvent(type,PER_SHOW_ENTER_VIRTUAL,new HashMap<>());
    }

    /**
     * 好友
     */
    public static void perShowEnterFirends(int type){
        LogUtil.d(TAG,"perShowEnterFirends : type = " + type);
        dealCustomEvent(type,PER_SHOW_ENTER_FIRENDS,new HashMap<>());
    }

    /**
     * 成就：成就收到能量
     */
    public static void perShowReceiveEnergy(int type){
        LogUtil.d(TAG,"perShowReceiveEnergy : type = " + type);
        dealCustomEvent(type,PER_SHOW_RECEIVE_ENERGY,new HashMap<>());
    }

    /**
     * 成就：成就点击等级 
     */
    public static void perShowClickGrade(int type){
        LogUtil.d(TAG,"perShowClickGrade : type = " + type);
        dealCustomEvent(type,PER_SHOW_CLICK_GRADE,new HashMap<>());
    }

    /**
     * 成就：成就点击泡泡 
     */
    public static void perShowClickBubble(int type, int bubbleId){
        LogUtil.d(TAG,"perShowClickBubble: type = [" + type + "], bubbleId = [" + bubbleId + "]");
        HashMap<String, String> map = new HashMap<>();
        // The event ends up with two entries: bubbleId here and type added later. For example,
        // type 1 and bubbleId 7 report bubbleId "7" and type "1".
        map.put(Key.BUBBLE_ID,String.valueOf(bubbleId));
        dealCustomEvent(type,PER_SHOW_CLICK_BUBBLE,map);
    }

    /**
     * 成就：成就挂徽章
     */
    public static void perShowHangBadge(int type, int badgeId){
        LogUtil.d(TAG,"perShowHangBadge: type = [" + type + "], badgeId = [" + badgeId + "]");
        HashMap<String, String> map = new HashMap<>();
        // The badge id is stored as text before the type is added. The same pattern appears in
        // perShowClickBadge below.
        map.put(Key.BADGE_ID,String.valueOf(badgeId));
        dealCustomEvent(type,PER_SHOW_HANG_BADGE,map);
    }

    /**
     * 成就：点击徽章
     */
    public static void perShowClickBadge(int type, int badgeId){
        LogUtil.d(TAG,"perShowClickBadge: type = [" + type + "], badgeId = [" + badgeId + "]");
        HashMap<String, String> map = new HashMap<>();
        map.put(Key.BADGE_ID,String.valueOf(badgeId));
        dealCustomEvent(type,PER_SHOW_CLICK_BADGE,map);
    }

    /**
     * 盲盒
     */
    public static void perShowOpenBox(int type){
        LogUtil.d(TAG,"perShowOpenBox : type = " + type);
        dealCustomEvent(type,PER_SHOW_OPEN_BOX,new HashMap<>());
    }

    /**
     * 卡片拖动排序
     */
    public static void qchCardDragSort(){
        // This helper and the other qch helpers go through the two-argument dispatch, so no type
        // entry is ever added to their events.
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"qchCardDragSort");
                dealCustomEvent(QCH_CARD_DRAG_SORT,new HashMap<>());
            }
        });
    }


    /**
     * 卡片重新排列
     */
    public static void qchCardPositionInfo(List<PersonaItem> qchItemList){
        // Returns before scheduling any work when CollectionUtil.isEmpty reports the list empty,
        // so no event is sent for an empty card list.
        if(CollectionUtil.isEmpty(qchItemList)){
            return;
        }
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // The list is read on the background thread, so it reflects its contents when the
                // task runs, not when the method was called.
                LogUtil.d(TAG,"qchCardPositionInfo : size = " + qchItemList.size());
                HashMap<String, String> map = new HashMap<>();
                for (int i = 0; i < qchItemList.size(); i++) {
                    // The keys are numbered from 1. For example, cards with ids 12, 5 and 8 give
                    // position1 "12", position2 "5" and position3 "8".
                    map.put("position" + (i + 1),String.valueOf(qchItemList.get(i).getCardid()));
                }
                dealCustomEvent(QCH_CARD_POSITION_INFO,map);
            }
        });
    }

    /**
     * 资讯FM播放
     */
    public static void qchInfoFmPlay(){
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"qchInfoFmPlay");
                dealCustomEvent(QCH_INFO_FM_PLAY,new HashMap<>());
            }
        });
    }

    /**
     * 资讯FM播放时长
     */
    public static void qchInfoFmPlayDuration(long duration){
        // Only nonzero multiples of 5 are reported. For example, 15 is sent, while 0 and 12 are
        // dropped without scheduling anything; a negative value such as -5 also passes.
        if(duration == 0 || (duration % 5 != 0)){
            return;
        }
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"qchInfoFmPlayDuration : duration = " + duration);
                HashMap<String, String> map = new HashMap<>();
                map.put(Key.DURATION,String.valueOf(duration));
                dealCustomEvent(QCH_INFO_FM_PLAY_DURATION,map);
            }
        });
    }

    /**
     * 资讯FM切换频道
     */
    public static void qchInfoFmChangeChannel(){
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"qchInfoFmChangeChannel");
                dealCustomEvent(QCH_INFO_FM_CHANGE_CHANNEL,new HashMap<>());
            }
        });
    }

    /**
     * 今日热点点击
     */
    public static void qchHotNewsClick(){
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"qchHotNewsClick");
                dealCustomEvent(QCH_HOT_NEWS_CLICK,new HashMap<>());
            }
        });
    }

    /**
     * 今日热点换一换
     */
    public static void qchHotNewsChange(int num){
        // Only 1, 4 and 9 pass this filter, and every other count is dropped before any work is
        // scheduled.
        if(num != 1 && num != 4 && num != 9){
            return;
        }
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"qchHotNewsChange : num = " + num);
                HashMap<String, String> map = new HashMap<>();
                // The reported count is the argument plus one, so the three accepted inputs 1, 4
                // and 9 become "2", "5" and "10".
                map.put(Key.NUM,String.valueOf(num + 1));
                dealCustomEvent(QCH_HOT_NEWS_CHANGE,map);
            }
        });
    }

    /**
     * 重要日子使用
     */
    public static void qchImportantDaysActive(){
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"qchImportantDaysActive");
                dealCustomEvent(QCH_IMPORTANT_DAYS_ACTIVE,new HashMap<>());
            }
        });
    }

    /**
     * 番茄钟使用
     */
    public static void qchTomatoClockActive(){
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"qchTomatoClockActive");
                dealCustomEvent(QCH_TOMATO_CLOCK_ACTIVE,new HashMap<>());
            }
        });
    }

    /**
     * 待办使用
     */
    public static void qchTodoActive(){
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"qchTodoActive");
                dealCustomEvent(QCH_TODO_ACTIVE,new HashMap<>());
            }
        });
    }

    /**
     * 每日一句使用
     */
    public static void qchGoldenSentenceActive(){
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"qchGoldenSentenceActive");
                dealCustomEvent(QCH_GOLDEN_SENTENCE_ACTIVE,new HashMap<>());
            }
        });
    }

    /**
     * 每日一句换一换
     */
    public static void qchGoldenSentenceChange(int num){
        // This uses the same filter as qchHotNewsChange: only 1, 4 and 9 are reported, as "2", "5"
        // and "10".
        if(num != 1 && num != 4 && num != 9){
            return;
        }
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"qchGoldenSentenceChange : num = " + num);
                HashMap<String, String> map = new HashMap<>();
                map.put(Key.NUM,String.valueOf(num + 1));
                dealCustomEvent(QCH_GOLDEN_SENTENCE_CHANGE,map);
            }
        });
    }

    /**
     * 每日一句分享
     */
    public static void qchGoldenSentenceShareClick(){
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"qchGoldenSentenceShareClick");
                dealCustomEvent(QCH_GOLDEN_SENTENCE_SHARE_CLICK,new HashMap<>());
            }
        });
    }

    /**
     * 每日一句分享途径选择
     */
    public static void qchGoldenSentenceShareChoice(int type){
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"qchGoldenSentenceShareChoice : type = " + type);
                HashMap<String, String> map = new HashMap<>();
                // The type is stored exactly as given, with no range check. This path adds no
                // other type entry, so this value is the one that gets reported.
                map.put(Key.TYPE,String.valueOf(type));
                dealCustomEvent(QCH_GOLDEN_SENTENCE_SHARE_CHOICE,map);
            }
        });
    }

    /**
     * 每日一句分享结果
     */
    public static void qchGoldenSentenceShareComplete(String cardId){
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"qchGoldenSentenceShareComplete : cardId = " + cardId);
                HashMap<String, String> map = new HashMap<>();
                // cardId is a String, so the String.valueOf(Object) overload is used. A null id is
                // therefore sent as the text "null" rather than throwing.
                map.put(Key.CARD_ID,String.valueOf(cardId));
                dealCustomEvent(QCH_GOLDEN_SENTENCE_SHARE_COMPLETE,map);
            }
        });
    }

}

/*
 * Reports analytics events through BehaviorUtil.customEvent: the outcome of downloading and
 * unpacking state resources, and taps on the go-to-set-state entry. Each report method builds a
 * fresh HashMap of string parameters and sends it under one of two event names from
 * StateEventKeys.
 */
package app.util3;

import android.content.Context;

import com.brirevan.common.bigdata.BehaviorUtil;

import java.util.HashMap;

/**
 * 状态行为统计
 *
 */
public class StateBehavior {

    /**
     * Event names, parameter keys and values used by the report methods. The four ...Source
     * constants are not referenced by the methods in this class.
     */
    public interface StateEventKeys {

        String personalCenterSource = "personalcenter";

        String weChatSource = "weichat";

        String myStateSetNewSource = "my_state_set_new";

        String friendsStateNewSource = "friends_state_new";

        String getStateResEvent = "get_state_res_action";

        String downloadResultKey = "download_result";

        String successValue = "1";

        String failureValue = "0";

        String downloadCostKey = "download_cost";

        String unPressResultKey = "un_press_result";

        String unPressCostKey = "un_press_cost";

        String goToSetStateEvent = "go_to_set_state";

        String setStateWayKey = "set_state_way";

    }

    /**
     * 统计资源解压耗时
     *
     * @param context 上下文
     * @param cost 耗时
     */
    public static void reportUnPressCost(Context context, long cost) {
        HashMap<String,String> params = new HashMap<>();
        // Cost is sent as its decimal string, e.g. 1250 becomes "1250". The result is always the
        // success value, so calling this records a success.
        params.put(StateEventKeys.unPressCostKey, String.valueOf(cost));
        params.put(StateEventKeys.unPressResultKey, StateEventKeys.successValue);
        BehaviorUtil.customEvent(context, StateEventKeys.getStateResEvent, params);
    }

    /**
     * 统计资源下载耗时
     *
     * @param context 上下文
     * @param cost 耗时
     */
    public static void reportDownloadCost(Context context, long cost) {
        HashMap<String,String> params = new HashMap<>();
        params.put(StateEventKeys.downloadCostKey, String.valueOf(cost));
        params.put(StateEventKeys.downloadResultKey, StateEventKeys.successValue);
        // Uses the same get_state_res_action event as the unpack reports; the download_... keys
        // are what tell the two apart.
        BehaviorUtil.customEvent(context, StateEventKeys.getStateResEvent, params);
    }

    /**
     * 统计资源解压失败事件
     *
     * @param context 上下文
     */
    public static void reportUnPressFailure(Context context) {
        HashMap<String,String> params = new HashMap<>();
        // Failure reports carry only the result key, with no cost entry.
        params.put(StateEventKeys.unPressResultKey, StateEventKeys.failureValue);
        BehaviorUtil.customEvent(context, StateEventKeys.getStateResEvent, params);
    }

    /**
     * 统计资源下载失败事件
     *
     * @param context 上下文
     */
    public static void reportDownloadFailure(Context context) {
        HashMap<String,String> params = new HashMap<>();
        params.put(StateEventKeys.downloadResultKey, StateEventKeys.failureValue);
        BehaviorUtil.customEvent(context, StateEventKeys.getStateResEvent, params);
    }

    /**
     * 统计点击“去设置状态”
     *
     * @param context 上下文
     * @param way 设置状态的入口
     */
    public static void reportGoToSetState(Context context, String way) {
        HashMap<String,String> params = new HashMap<>();
        // way is put as given; a null way goes into the map as a null value, which HashMap
        // permits.
        params.put(StateEventKeys.setStateWayKey, way);
        BehaviorUtil.customEvent(context, StateEventKeys.goToSetStateEvent, params);
    }
}

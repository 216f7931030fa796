/*
 * Logs a resource-safety error at debug level, then sends the same fields as one custom analytics
 * event named "res_safe_monitor".
 */
package app.res.safe;

import com.brirevan.bigdata.common.utils.ContextUtils;
import com.brirevan.common.bigdata.BehaviorUtil;
import com.brirevan.log.LogUtil;

import java.util.HashMap;

import res.safe.MeldeNiaStrategy;
import res.safe.SysFileSafeStrategy;

public class MeldeNiaReporter {

    /**
     * Error codes 0 to 4 are sent as decimal strings; e.g. 3 becomes "3".
     */
    public interface ErrorType {
        int ERROR_TYPE_0 = 0;
        int ERROR_TYPE_1 = 1;
        int ERROR_TYPE_2 = 2;
        int ERROR_TYPE_3 = 3;
        int ERROR_TYPE_4 = 4;
    }

    public interface ResType {
        int RES_TYPE_1 = 1;
        int RES_TYPE_2 = 2;
        int RES_TYPE_3 = 3;
    }

    /**
     * Built at class load through MeldeNiaUtil.withPrefix, so it keeps whatever API_PREFIX held at
     * that moment.
     */
    public static final String TAG = MeldeNiaUtil.withPrefix("MeldeNiaBehavior");

    /**
     * @param errorType 错误类型
     * @param action    触发动作
     * @param resType   资源类型 (1,2,3)
     * @param strategy  安全策略
     */
    public static void reportError(int errorType, int action, int resType, MeldeNiaStrategy strategy) {
        LogUtil.d(TAG, "uploadError: errorType = [" + errorType + "], action = [" + action + "], resType = [" + resType + "]");
        HashMap<String, String> extra = new HashMap<>();
        extra.put("errorType", String.valueOf(errorType));
        extra.put("action", String.valueOf(action));
        extra.put("resType", String.valueOf(resType));
        // The strategy is reduced to two codes: 1 for a SysFileSafeStrategy or any subclass, and 2
        // for anything else, including null, since instanceof is false for null.
        extra.put("safeStrategy", String.valueOf(strategy instanceof SysFileSafeStrategy ? 1 : 2));
        BehaviorUtil.customEvent(ContextUtils.getContext(), "res_safe_monitor", extra);
    }

}

/*
 * Queries the device's TelephonyManager for SIM state, subscriber ID, line number and operator
 * code, and sorts an operator code string into one of three carrier groups by prefix. Each query
 * method fetches the system service itself. Only isSimReady catches exceptions, and only
 * getNetworkOperator checks for a null service. The classifiers take a string rather than a
 * Context, so a value from getNetworkOperator or another source can be passed in.
 */
package app.util3;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brirevan.log.LogUtil;

public class SimCardUtil {
    /**
     * 判断手机SIM卡是否已经准备好
     */
    public static boolean isSimReady(Context mContext) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception from the lookup or the query is logged and reported as false, the same
            // answer as any state other than ready.
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.e("SIMCardUtil", "error:" + e.getMessage());
        }
        return false;
    }

    /**
     * 判断sim状态是否不可用
     *
     * @param context context
     * @return 是否不可用
     */
    public static boolean isSimUnavailable(Context context) {
        // True only for SIM_STATE_ABSENT or SIM_STATE_NOT_READY; every other state, unknown
        // included, counts as available. getSimState2 is called once per comparison.
        return getSimState2(context) == TelephonyManager.SIM_STATE_ABSENT || getSimState2(context) == TelephonyManager.SIM_STATE_NOT_READY;
    }

    /**
     * 得到SIM的电话号码
     *
     * @param context context
     * @return 返回电话号码
     */
    public static String getPhoneNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getLine1Number();
    }

    /**
     * 获取SIM卡IMSI号前5位
     *
     * @param context context
     * @return IMSI号前5位
     */
    public static String getImsiPrefix(Context context) {
        // Reads the subscriber ID through getSubscriberIdValue; null or empty gives "".
        String imsi = getSubscriberIdValue(context);
        if (TextUtils.isEmpty(imsi)) {
            return "";
        }
        String prefix = "";
        try {
            // For an ID shorter than five characters, substring throws; the exception is logged
            // and "" is returned. Example: "1234" gives "", and "123456789" gives "12345".
            prefix = imsi.substring(0, 5);
        } catch (Exception e) {
            LogUtil.e("SimManager", e);
        }

        return prefix;
    }

    /**
     * 得到SIM卡的IMSI号
     *
     * @param context context
     * @return IMSI号
     */
    public static String getImsi(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Makes the same call as getSubscriberIdValue.
        return telephonyManager.getSubscriberId();
    }

    /**
     * 得到SIM卡的运营商
     *
     * @param context context
     * @return 返回运营商
     */
    public static String getSimOperatorName2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimOperatorName();
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null service gives null here, not an empty string.
        if (telephonyManager == null) {
            return null;
        }
        return telephonyManager.getNetworkOperator();
    }


    /**
     * 判断是否中国联通
     *
     * @param operator operator
     * @return true 表示是，否则不是
     */
    public static boolean isUnicomOperator(String operator) {
        if (TextUtils.isEmpty(operator)) {
            return false;
        }

        // Prefix match only, so any longer string starting with one of these codes also returns
        // true, and null or empty returns false. All three classifiers use disjoint five-character
        // prefixes, so at most one of them returns true for a given string.
        return operator.startsWith("46001")
                || operator.startsWith("46009")
                || operator.startsWith("46006");
    }

    /**
     * 获取 sim 状态
     *
     * @return sim 状态码
     */
    public static int getSimState2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimState();

    }

    /**
     * 判断是否中国电信
     *
     * @param operator operator
     * @return true 表示是，否则不是
     */
    public static boolean isTelecomOperator(String operator) {
        if (TextUtils.isEmpty(operator)) {
            return false;
        }

        // Follows the same prefix rule as isUnicomOperator, using this method's own five codes.
        return operator.startsWith("46003")
                || operator.startsWith("46005")
                || operator.startsWith("46011")
                || operator.startsWith("46012")
                || operator.startsWith("46059");
    }

    public static String getSubscriberIdValue(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSubscriberId();
    }

    /**
     * 判断是否中国移动
     *
     * @param operator operator
     * @return true 表示是，否则不是
     */
    public static boolean isMobileOperator(String operator) {
        if (TextUtils.isEmpty(operator)) {
            return false;
        }

        // Checks six prefixes, with the same prefix rule and empty handling as the other two
        // classifiers.
        return operator.startsWith("46000")
                || operator.startsWith("46002")
                || operator.startsWith("46007")
                || operator.startsWith("46008")
                || operator.startsWith("46004")
                || operator.startsWith("46013");
    }
}

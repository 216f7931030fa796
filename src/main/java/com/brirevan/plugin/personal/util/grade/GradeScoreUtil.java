/*
 * Turns a timestamp in seconds into a sign-in score. getSignScore gets the minute of the day from
 * getMinuteValue and picks that time band with getPS. It then uses the timestamp's last two
 * decimal digits as a roll from 0 to 99 against that band's cumulative probability thresholds. The
 * bands live in the shared static listParadiseSign, which readFormulaFromSp fills on first use
 * from a formula read through SpUtils, with a built-in JSON formula passed as the default.
 * getRetryInterval stands apart: a backoff in seconds with random jitter, capped at 480.
 */
package com.brirevan.plugin.personal.util.grade;

import android.content.Context;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.bean.AwardPro;
import com.brirevan.plugin.personal.bean.ParadiseSign;
import com.brirevan.plugin.personal.bean.RandomScoreBean;
import com.brirevan.plugin.personal.util.SpUtils;
import com.brirevan.utils.encode.JSONUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

public class GradeScoreUtil {
    public static final String TAG = "per_plugin_GradeScoreUtil";
    public static List<ParadiseSign> listParadiseSign;

    /**
     * 将秒级时间戳转换成当天的分钟数（时 * 60 + 分）。
     */
    public static Integer getMinuteValue(long millSeconds) {
        String minute;
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        // Multiplies by 1000 because the input is in seconds, not milliseconds; the formatter uses
        // the device's default time zone.
        long lcc = millSeconds * 1000;
        String timePoint = formatter.format(lcc);
        LogUtil.d(TAG, millSeconds + " format的数值 " + timePoint);
        String[] timePoints = timePoint.split(":");
        int hourPoint = Integer.parseInt(timePoints[0]);
        int minutePoint = Integer.parseInt(timePoints[1]);
        // For example "13:45" gives 13 * 60 + 45 = 825, so results run from 0 to 1439.
        minute = hourPoint * 60 + minutePoint + "";
        return Integer.parseInt(minute);
    }

    /**
     * 根据当前时分返回一个对应的 返回ParadiseSign对象。
     */
    public static ParadiseSign getPS(Context context, Integer minuteV) {
        //公式尚未加载时先读取
        if (listParadiseSign == null) {
            readFormulaFromSp(context);
        }
        ParadiseSign paradiseSign = new ParadiseSign();
        // There is no break, so if bands overlap the last match wins; if none matches, the blank
        // ParadiseSign created above is returned.
        for (ParadiseSign paradiseSign1 : listParadiseSign) {
            if (minuteV >= paradiseSign1.getStartTime() && minuteV <= paradiseSign1.getEndTime()) {
                paradiseSign = paradiseSign1;
            }
        }
        return paradiseSign;
    }

    /**
     * 计算重复延迟时间
     *
     * @param resendCount
     * @return 重复延迟时间
     */
    public static long getRetryInterval(Integer resendCount) {
        double mIntervalSecond;
        final double TIME_LOWER_LIMIT = Math.pow(5, resendCount);
        final double TIME_UPPER_LIMIT = Math.pow(5, resendCount + 1);
        // Uniform between 5^n and 5^(n+1), since nextDouble is in [0, 1); for example resendCount
        // 2 gives 25 to just under 125 seconds.
        mIntervalSecond = (TIME_LOWER_LIMIT + ((TIME_UPPER_LIMIT - TIME_LOWER_LIMIT) * (new Random().nextDouble())));
        final long RE_SEND_INTERVAL_SECOND_MAX = 480;
        // From resendCount 4 on (625 seconds or more), the result is always clamped to 480.
        if ((long) mIntervalSecond > RE_SEND_INTERVAL_SECOND_MAX) {
            mIntervalSecond = RE_SEND_INTERVAL_SECOND_MAX;
        }
        return (long) mIntervalSecond;
    }


    /**
     * 根据传入的时间戳判断当前时间段。实现获得分数。
     */
    public static RandomScoreBean getSignScore(Context context, long sec) {
        Integer minuteV = getMinuteValue(sec);
        // True from 661 (11:01) through 840 (14:00) inclusive.
        boolean mMoralEducation = minuteV >= 11 * 60 + 1 && minuteV <= 14 * 60;
        ParadiseSign ps = getPS(context, minuteV);
        String ss = sec + "";
        int sip = ss.length();
        int sip1 = sip - 2;
        Integer parts = 0;
        try {
            // Takes the last two digits as the roll, e.g. sec 1700000047 gives 47; on a parse
            // failure the roll stays 0.
            parts = Integer.valueOf(ss.substring(sip1, sip));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        List<AwardPro> ap = ps.getAwardPro();

        Integer mScore = 1;
        // Thresholds are ascending and cumulative, and the first one at or above the roll wins. In
        // the default 661–840 band, a roll of 70 fails 64 and passes 84, so the score is 4; if
        // none matches, the score stays 1.
        for (AwardPro s : ap) {
            if (parts <= s.getProbability()) {
                mScore = s.getScore();
                break;
            }
        }
        RandomScoreBean randomScoreBean = new RandomScoreBean(sec, mMoralEducation, mScore);
        LogUtil.d(TAG, " 获取的随机分数 bean --> " + randomScoreBean);
        return randomScoreBean;
    }

    public static void readFormulaFromSp(Context context) {
        String formula = "[{\"awardPro\":[{\"probability\":74,\"score\":1},{\"probability\":94,\"score\":2},{\"probability\":99,\"score\":3}],\"endTime\":360,\"startTime\":0},{\"awardPro\":[{\"probability\":59,\"score\":1},{\"probability\":89,\"score\":2},{\"probability\":99,\"score\":3}],\"endTime\":660,\"startTime\":361},{\"awardPro\":[{\"probability\":64,\"score\":3},{\"probability\":84,\"score\":4},{\"probability\":99,\"score\":5}],\"endTime\":840,\"startTime\":661},{\"awardPro\":[{\"probability\":74,\"score\":1},{\"probability\":94,\"score\":2},{\"probability\":99,\"score\":3}],\"endTime\":1439,\"startTime\":841}]";
        formula = SpUtils.getScoreFormula(formula);
        LogUtil.i(TAG, "初始化 积分 计算公式\n" + formula);
        // Replaces the shared list as a whole, so later getPS calls use the new bands.
        listParadiseSign = (List<ParadiseSign>) JSONUtil.fromJson(formula, List.class, ParadiseSign.class);
    }
}

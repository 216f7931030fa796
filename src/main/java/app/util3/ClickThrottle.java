/*
 * Static timestamp checks that tell whether a tap or request came too soon after the previous one,
 * so the caller can ignore it.
 */
package app.util3;

/**
 * 在重复请求/频繁点击事件里判定是否要拦截并作相应处理
 *
 */
public class ClickThrottle {

    /**
     * 两次请求的最短间隔时间
     */
    public static final int REQUEST_INTERVAL = 2000;
    /**
     * 两次请求的最短间隔时间
     * 防止意外重复点击
     */
    public static final int REPEAT_TAP_INTERVAL = 800;
    public static final int RAPID_TAP_INTERVAL = 200;

    public static long lastRequestTime;
    public static long lastTapTime;

    /**
     * 判断两次操作的间隔时间符合预设时间，可用于重复点击
     *
     * @return true-重复操作，false-非重复操作
     */
    public static boolean isRepeatedTap() {
        long now = System.currentTimeMillis();
        // isRepeatedTap and isRapidTap share lastTapTime and both refresh it even when returning
        // true, so taps at 0, 500 and 1000 ms each count as repeated against the 800 ms window.
        boolean repeated = now - lastTapTime < REPEAT_TAP_INTERVAL;
        lastTapTime = now;
        return repeated;
    }

    /**
     * 判断两次操作的间隔时间符合预设时间，可用于重复请求
     *
     * @return true-重复操作，false-非重复操作
     */
    public static boolean isRepeatedRequest() {
        long now = System.currentTimeMillis();
        // The first call compares against 0 and so returns false.
        boolean repeated = now - lastRequestTime < REQUEST_INTERVAL;
        lastRequestTime = now;
        return repeated;
    }

    /**
     * 判断两次操作的间隔时间符合预设时间，可用于频繁点击
     *
     * @return true-重复操作，false-非重复操作
     */
    public static boolean isRapidTap() {
        long now = System.currentTimeMillis();
        boolean repeated = now - lastTapTime < RAPID_TAP_INTERVAL;
        lastTapTime = now;
        return repeated;
    }

}

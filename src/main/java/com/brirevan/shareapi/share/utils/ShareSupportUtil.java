/*
 * Static, constant answers about share capabilities: multi live-photo and multi-video sharing are
 * reported unsupported.
 */
package com.brirevan.shareapi.share.utils;

public class ShareSupportUtil {
    public static final String TAG = "Share_ShareSupportUtil";

    /***
     * 是否支持多动态照片分享
     *
     * @return true:支持 false:不支持
     */
    public static boolean isSupportMultiLivePhotoShare() {
        return false;
    }

    public static int getMaxSupportShareCount(){
        // Fixed cap of 9 items, computed from nothing.
        return 9;
    }

    /***
     * 是否支持多视频分享
     *
     * @return true:支持 false:不支持
     */
    public static boolean isSupportMultiVideoShare() {
        return false;
    }
}

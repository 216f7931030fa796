/*
 * Reads and writes individual app settings and cached values in a key-value store, with one static
 * getter and setter per item. Every method gets the store through SharedManager.getInstance. Most
 * pass the caller's Context; the name-rule methods take the application context from ContextUtils
 * instead. Keys are the constants declared below, sometimes with a suffix added at call time, so a
 * value can only be read back by a method that builds the same key. Getters return a per-key
 * default when nothing is stored, and setters that return boolean pass on the result of the
 * store's save call.
 */
package app.util3;

import android.content.Context;

import com.brirevan.bigdata.common.utils.ContextUtils;
import com.brirevan.log.LogUtil;
import com.brirevan.utils.storage.SharedManager;

public class ShareTool {

    /**
     * Log tag used by addStayTime when it records a new total.
     */
    public static final String shareToolTag = "ShareTool";

    public static final String legalHolidayKey = "legal_holiday";
    /**
     * likes_count holds a long and likes_count_str holds a string. They are stored separately, and
     * nothing in this class keeps them in step.
     */
    public static final String likesCountKey = "likes_count";
    public static final String likesCountStrKey = "likes_count_str";
    public static final String likeRulesKey = "like_rules";
    public static final String permissionPhotoKey = "permission_photo";
    public static final String permissionPersonalKey = "permission_personal";
    public static final String permissionLikeKey = "permission_like";
    /**
     * Never used bare: both accessors add "1" at call time, so the stored key is
     * video_res_version1.
     */
    public static final String videoResVersionKey = "video_res_version";
    public static final String checkUpgradeKey = "check_upgrade";
    public static final String isWebRunningKey = "isWebRunning";

    public static final String refreshArcTimeKey = "sp_refresh_arc_time";
    public static final String archievementCacheKey = "sp_archievement_cache";
    public static final String friendStepsCacheKey = "sp_friend_steps_cache";

    public static final String biuCountKey = "sp_biu_count";

    /**
     * Prefix for per-position stay-time keys. The position number is appended, so position 2 is
     * stored as sp_stay_time2.
     */
    public static final String stayTimeKey = "sp_stay_time";
    /**
     * These are the slot numbers that clearStayTime resets. addStayTime and getStayTime accept any
     * int, but only these three slots are cleared.
     */
    public static final int indexOne = 1;
    public static final int indexTwo = 2;
    public static final int indexThree = 3;


    public static final String todayUploadMotionKey = "sp_today_upload_motion";
    public static final String uploadMotionStepKey = "sp_upload_motion_step";

    public static final String alreadyUpdatedPrerogativeKey = "sp_already_updated_prerogative";


    public static final String permissionPhoneKey = "permission_phone";
    public static final String newPermissionKey = "NEW_PERMISSION";

    /**
     * 步数权限
     */
    public static final String permissionMotionKey = "permission_motion";




    public static final String isSetStateKey =  "is_set_state";

    public static final String localeLanguageRecordKey =  "locale_language_record";

    /** 命名规则限制 */
    public static final String nameRuleConfigKey = "name_rule_config";
    /** 命名限制的长度 */
    public static final String nameLimitLengthKey = "name_limit_length";
    /** 命名规则的更新时间 */
    public static final String nameRuleUpdateTimeKey = "name_rule_update_time";

    /**
     * 节假日日期
     */
    public static boolean setLegalHoliday(Context context, String jsonString){
        // Stored as an opaque string. getLegalHoliday returns "" until something has been saved.
        return SharedManager.getInstance(context).saveString(legalHolidayKey, jsonString);
    }

    public static String getLegalHoliday(Context context){
        return SharedManager.getInstance(context).getString(legalHolidayKey, "");
    }


    /**
     * 设置点赞的总数
     */
    public static boolean setLikesCountStr(Context context, String count){
        return SharedManager.getInstance(context).saveString(likesCountStrKey, count);
    }

    public static String getLikesCountStr(Context context){
        // Defaults to "0" rather than "", so before any save the value is the text of zero.
        return SharedManager.getInstance(context).getString(likesCountStrKey, "0");
    }

    /**
     * 规则
     */
    public static boolean setLikeRules(Context context, String rules){
        return SharedManager.getInstance(context).saveString(likeRulesKey, rules);
    }

    public static String getLikeRules(Context context){
        return SharedManager.getInstance(context).getString(likeRulesKey, "");
    }

    /**
     * 个人信息权限
     */
    public static boolean setPermissionPersonal(Context context, boolean set){
        return SharedManager.getInstance(context).saveBoolean(permissionPersonalKey, set);
    }

    public static boolean isPermissionPersonal(Context context){
        return SharedManager.getInstance(context).getBoolean(permissionPersonalKey, false);
    }

    /**
     * 点赞权限
     */
    public static boolean setPermissionLike(Context context, boolean set){
        return SharedManager.getInstance(context).saveBoolean(permissionLikeKey, set);
    }

    public static boolean isPermissionLike(Context context){
        return SharedManager.getInstance(context).getBoolean(permissionLikeKey, false);
    }

    /**
     * 记录点赞的数量
     */
    public static boolean setLikesCount(Context context, long count){
        return SharedManager.getInstance(context).saveLong(likesCountKey, count);
    }

    public static long getLikesCount(Context context){
        return SharedManager.getInstance(context).getLong(likesCountKey, 0L);
    }

    /**
     * 视频资源版本
     */
    public static boolean setVideoResVersion(Context context, String jsonString){
        // Appends "1" to the key, so getVideoResVersion must add the same suffix. Before the first
        // save, that getter returns its default of "-1".
        return SharedManager.getInstance(context).saveString(videoResVersionKey + "1", jsonString);
    }

    public static String getVideoResVersion(Context context){
        return SharedManager.getInstance(context).getString(videoResVersionKey + "1", "-1");
    }

    /**
     * 记录是否需要检查更新
     */
    public static boolean setCheckUpgrade(Context context, boolean set){
        return SharedManager.getInstance(context).saveBoolean(checkUpgradeKey, set);
    }

    public static boolean isCheckUpgrade(Context context){
        // Defaults to true, so the check counts as enabled until setCheckUpgrade(false) has been
        // stored.
        return SharedManager.getInstance(context).getBoolean(checkUpgradeKey, true);
    }

    /**
     * 是否进入过设置状态
     */
    public static boolean setIsSetState(Context context, boolean set){
        return SharedManager.getInstance(context).saveBoolean(isSetStateKey, set);
    }

    public static boolean isSetState(Context context){
        return SharedManager.getInstance(context).getBoolean(isSetStateKey, false);
    }


    public static void setWebRunning(Context context, boolean isWebRunning){
        // Unlike most setters here, this one discards the result of the save.
        SharedManager.getInstance(context).saveBoolean(isWebRunningKey, isWebRunning);
    }

    public static boolean isAlreadyUpdatedPrerogative(Context context){
        return SharedManager.getInstance(context).getBoolean(alreadyUpdatedPrerogativeKey, false);
    }

    public static void setAlreadyUpdatedPrerogative(Context context){
        // Only ever writes true. No method in this class sets the flag back to false.
        SharedManager.getInstance(context).saveBoolean(alreadyUpdatedPrerogativeKey, true);
    }

    public static boolean isWebRunning(Context context){
        return SharedManager.getInstance(context).getBoolean(isWebRunningKey, false);
    }


    public static boolean setNewPermission(Context context, boolean isDialog) {
        return SharedManager.getInstance(context).saveBoolean(newPermissionKey, isDialog);
    }

    public static boolean isNewPermission(Context context) {
        return SharedManager.getInstance(context).getBoolean(newPermissionKey, false);
    }

    public static boolean setPermissionPhone(Context context, boolean hasPermissionPhone) {
        return SharedManager.getInstance(context).saveBoolean(permissionPhoneKey, hasPermissionPhone);
    }

    public static boolean isPermissionPhone(Context context) {
        return SharedManager.getInstance(context).getBoolean(permissionPhoneKey, false);
    }


    /**
     * 查询放弃/开启权限
     */
    public static boolean isPermissionMotion(Context context) {
        return SharedManager.getInstance(context).getBoolean(permissionMotionKey, false);
    }

    /**
     * 放弃/开启权限
     */
    public static boolean setPermissionMotion(Context context, boolean isdialog) {
        return SharedManager.getInstance(context).saveBoolean(permissionMotionKey, isdialog);
    }

    public static void setArchievementCache(Context context, String string) {
        SharedManager.getInstance(context).saveString(archievementCacheKey, string);
    }

    public static String getArchievementCache(Context context) {
        return SharedManager.getInstance(context).getString(archievementCacheKey, "");
    }

    public static void setRefreshArcTime(Context context, long time) {
        SharedManager.getInstance(context).saveLong(refreshArcTimeKey, time);
    }

    public static long getRefreshArcTime(Context context) {
        return SharedManager.getInstance(context).getLong(refreshArcTimeKey, 0L);
    }

    public static void setFriendStepsCache(Context context, String jsonString){
        SharedManager.getInstance(context).saveString(friendStepsCacheKey, jsonString);
    }

    public static String getFriendStepsCache(Context context){
        return SharedManager.getInstance(context).getString(friendStepsCacheKey, "");
    }

    public static void saveFriendStepsTime(Context context, long time){
        // Saved under the cache key plus "_time", i.e. sp_friend_steps_cache_time, which is
        // separate from the JSON stored by setFriendStepsCache.
        SharedManager.getInstance(context).saveLong(friendStepsCacheKey + "_time", time);
    }



    /**
     * 以键名加后缀“1”保存long值
     */
    public static boolean setNumberedLong(Context context, String key, long result){
        // The suffix is added here, so callers pass the bare key: key "step" is stored as "step1".
        // Read it back with getNumberedLong, because reading "step" directly would miss it.
        return SharedManager.getInstance(context).saveLong(key + "1", result);
    }

    /**
     * 以键名加后缀“1”读取long值
     */
    public static long getNumberedLong(Context context, String key){
        // Returns 0 when nothing is stored under the key plus "1".
        return SharedManager.getInstance(context).getLong(key + "1", 0L);
    }



    /**
     * 记录今天已经上传了多少步
     */
    public static void setTodayUploadMotion(Context context, long step) {
        SharedManager.getInstance(context).saveLong(todayUploadMotionKey, step);
    }

    /**
     * 获取今天已经上传了多少步
     */
    public static long getTodayUploadMotion(Context context) {
        return SharedManager.getInstance(context).getLong(todayUploadMotionKey, 0L);
    }


    /**
     * 记录准备上传步数
     */
    public static void setUploadMotionStep(Context context, int step) {
        // Stored as an int, while setTodayUploadMotion stores a long under its own key. The two
        // values are independent.
        SharedManager.getInstance(context).saveInt(uploadMotionStepKey, step);
    }

    /**
     * 获取准备上传步数
     */
    public static int getUploadMotionStep(Context context) {
        return SharedManager.getInstance(context).getInt(uploadMotionStepKey, 0);
    }

    /**
     * biu次数
     */
    public static void setBiuCount(Context context, int count){
        SharedManager.getInstance(context).saveInt(biuCountKey, count);
    }

    /**
     * biu次数
     */
    public static int getBiuCount(Context context){
        return SharedManager.getInstance(context).getInt(biuCountKey, 0);
    }

    public static void setLocaleLanguageRecord(Context context, String languageRecord) {
        SharedManager.getInstance(context).saveString(localeLanguageRecordKey, languageRecord);
    }

    public static String getLocaleLanguageRecord(Context context) {
        return SharedManager.getInstance(context).getString(localeLanguageRecordKey, "");
    }


    public static void addStayTime(Context context, int position, long duration) {
        // Read-modify-write: reads the current total for the position, adds duration, and saves
        // the sum back. Example: if position 2 holds 300 and duration is 50, this saves 350 under
        // sp_stay_time2. The read and the write are separate store calls with no lock around them.
        long stayTime = duration + getStayTime(context, position);
        LogUtil.i(shareToolTag, "addStayTime, newStayTime = " + stayTime);
        SharedManager.getInstance(context).saveLong(stayTimeKey + position, stayTime);
    }

    public static long getStayTime(Context context, int position) {
        // Returns 0 for any position never written, including positions outside 1 to 3.
        return SharedManager.getInstance(context).getLong(stayTimeKey + position, 0L);
    }

    public static void clearStayTime(Context context) {
        // Resets slots 1, 2 and 3 by saving 0 rather than removing the keys. Totals under any
        // other position number keep their values.
        SharedManager.getInstance(context).saveLong(stayTimeKey + indexOne, 0L);
        SharedManager.getInstance(context).saveLong(stayTimeKey + indexTwo, 0L);
        SharedManager.getInstance(context).saveLong(stayTimeKey + indexThree, 0L);
    }

    public static String getNameRuleConfig() {
        // Takes its context from ContextUtils instead of a parameter, as do the other five
        // name-rule accessors.
        Context appContext = ContextUtils.getContext();
        return SharedManager.getInstance(appContext).getString(nameRuleConfigKey, "");
    }

    public static void setNameRuleConfig(String nameConfig) {
        Context appContext = ContextUtils.getContext();
        SharedManager.getInstance(appContext).saveString(nameRuleConfigKey, nameConfig);
    }

    public static int getNameLimitLength() {
        Context appContext = ContextUtils.getContext();
        // Returns 0 when no limit has been stored.
        return SharedManager.getInstance(appContext).getInt(nameLimitLengthKey, 0);
    }

    public static void setNameLimitLength(int limitLength) {
        Context appContext = ContextUtils.getContext();
        SharedManager.getInstance(appContext).saveInt(nameLimitLengthKey, limitLength);
    }

    public static long getNameRuleUpdateTime() {
        Context appContext = ContextUtils.getContext();
        // Returns 0 until setNameRuleUpdateTime has saved a time.
        return SharedManager.getInstance(appContext).getLong(nameRuleUpdateTimeKey, 0L);
    }

    public static void setNameRuleUpdateTime(long nameLimitTime) {
        Context appContext = ContextUtils.getContext();
        SharedManager.getInstance(appContext).saveLong(nameRuleUpdateTimeKey, nameLimitTime);
    }
}

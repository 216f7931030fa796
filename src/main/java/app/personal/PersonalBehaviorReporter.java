package app.personal;

import android.content.Context;

import com.brirevan.common.bigdata.BehaviorUtil;

import java.util.HashMap;

/**
 * @desciption 个人中心行为上报类，使用 BehaviorUtil 进行自定义事件上报
 */
public class PersonalBehaviorReporter {

    /**
     * 上报生日设置事件
     * @param context 上下文
     * @param birth 生日类型（生日）
     */
    public static void reportBirthdayChange(Context context, String birth) {
        // The birthday is sent under the key "name", as the gender event also does.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", birth);
        BehaviorUtil.customEvent(context, "account_center_change_birthday", map);
    }

    /**
     * 上报头像设置事件
     * @param context 上下文
     * @param success 头像状态（是否成功设置头像）
     */
    public static void reportHeadPortraitChange(Context context, String success) {
        HashMap<String, String> map = new HashMap<>();
        // success is passed through as a string; no true/false conversion is done here.
        map.put("success", success);
        BehaviorUtil.customEvent(context, "account_center_change_headportrait", map);
    }

    /**
     * 上报昵称设置事件
     * @param context 上下文
     * @param name 昵称
     */
    public static void reportNameChange(Context context, String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        BehaviorUtil.customEvent(context, "account_center_change_name", map);
    }

    /**
     * 上报性别设置事件
     * @param context 上下文
     * @param name 性别
     */
    public static void reportGenderChange(Context context, String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        BehaviorUtil.customEvent(context, "account_center_change_gender", map);
    }

    /**
     * 上报事件点击事件
     * @param context 上下文
     * @param requestCode click 属性
     */
    public static void reportFunctionClick(Context context, int requestCode) {
        HashMap<String, String> map = new HashMap<>();
        // The request code is sent as its decimal string, e.g. 2483 becomes "2483".
        map.put("click", String.valueOf(requestCode));
        BehaviorUtil.customEvent(context, "account_center_click_function", map);
    }

    /**
     * 上报第三方授权开始事件
     * @param context 上下文
     * @param thirdPkg 第三方app包名
     * @param appId 第三方appId
     * @param scope 获取的用户信息（scope列表）
     * @param isAuth 是否授权
     * @param errCode 错误码
     * @param errMsg 具体错误信息
     */
    public static void reportThirdOauthStart(Context context, String thirdPkg, String appId,
                                             String scope, boolean isAuth, String errCode, String errMsg) {
        HashMap<String, String> map = new HashMap<>();
        map.put("thirdPkg", thirdPkg);
        map.put("appId", appId);
        map.put("scope", scope);
        // Sent as "true" or "false"; errMsg is reported under "errDesc", not "errMsg".
        map.put("agree", String.valueOf(isAuth));
        map.put("errCode", errCode);
        map.put("errDesc", errMsg);
        // Null values are put into the map as they are; nothing here filters them out.
        BehaviorUtil.customEvent(context, "account_center_third_start_oauth", map);
    }
}

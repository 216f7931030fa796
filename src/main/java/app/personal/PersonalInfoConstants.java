/*
 * Collects the personal-info constants: a broadcast action and its extra keys, preference and
 * bundle keys for name, sex, birthday and icon data, icon file-name suffixes and small numeric
 * IDs. As interface fields they are public static final, so any class can reference them directly
 * or by implementing the interface.
 */
package app.personal;

/**
 * 个人信息常量接口
 */
public interface PersonalInfoConstants {

    /**
     * The action and EXTRA_ keys are plain strings, and the sender and receiver must use exactly
     * the same values.
     */
    String WEICHAT_USER_INFO_ACTION = "org.brirevan.weichat.complete.user.info";
    String EXTRA_WATCH_ID = "INTENT_EXTRA_WATCH_ID";
    String EXTRA_NAME = "INTENT_EXTRA_NAME";
    String EXTRA_ICON_PATH = "INTENT_EXTRA_ICON_PATH";

    /**
     * 个人中心常量ID
     */
    int PERSONAL_ID_C = 21 * 100 + 25;
    /**
     * PERSONAL_ID_C evaluates to 2125; these hexadecimal literals are simply 3, 0 and 1.
     */
    int PERSONAL_ID_D = 0x3;
    int PERSONAL_ID_E = 0x0;
    int PERSONAL_ID_F = 0x1;

    /**
     * 个人头像保存路径
     */
    String HEAD_PATH_KEY = "xtc_head_path";
    /**
     * 更新个人性别
     */
    String UPDATE_SEX_KEY = "xtc_update_sex";
    /**
     * 需要更新的个人生日
     */
    String UPDATE_BIRTHDAY_KEY = "xtc_update_birthday";
    /**
     * 需要更新的个人昵称
     */
    String UPDATE_NAME_KEY = "xtc_update_name";
    /**
     * CHOOSE_AUTHORIZE_KEY 个人信息授权，是否确定授权的 key
     */
    String CHOOSE_AUTHORIZE_KEY = "choose_authorize";

    /**
     * AUTHORIZE_POSITION_KEY 个人信息授权，选择个人昵称、性别，生日的 key
     */
    String AUTHORIZE_POSITION_KEY = "authorize_position";

    /**
     * Log Tag Prefix
     */
    String LOG_TAG_PREFIX = "PC_TAG_";

    /**
     * 头像路径后缀
     */
    String ICON_PATH_SUFFIX = "/my_icon.jpg";
    /**
     * Both suffixes begin with a slash, so appending one to a directory path with no trailing
     * separator gives a file path, e.g. dir + "/my_icon_1.jpg".
     */
    String ICON_PATH_SUFFIX_1 = "/my_icon_1.jpg";

    /**
     * SP 保存的 key
     */
    String SP_NAME_PATH = "sp_name_path";

    /**
     * Stored values are looked up by these key strings, so renaming a key orphans anything already
     * saved under the old one.
     */
    String SP_BIRTH_PATH = "sp_birth_path";

    String SP_SEX_PATH = "sp_sex_path";

    String SP_DOWNLOAD_ICON = "sp_download_icon";
    /**
     * 授权ID
     */
    String SP_AUTH_ID = "sp_auth_id";

    String SP_PERSONAL_INFO = "sp_personal_info";
    String SP_SCOPE_LIST = "sp_scope_list";

    /**
     * 头像下载Action
     */
    String HEAD_DOWNLOAD_ACTION = "com.brirevan.initservice.head.download";

    /**
     * 通讯有关intent的Key
     */
    String BUNDLE_APP_INFO = "bundle_app_info";
    /**
     * These keys differ only by suffix and must match exactly between the code that builds a
     * bundle or intent and the code that reads it.
     */
    String BUNDLE_PERSONAL_INFO = "bundle_personal_info";
    String BUNDLE_PERSONAL_BACKGROUND = "bundle_personal_background";
    String BUNDLE_PERSONAL_SELF = "bundle_personal_self";
    String JUMP_NAME_APP = "jump_name_app";
    String JUMP_REAL_NAME_APP = "jump_real_name_app";
    String JUMP_SEX_APP = "jump_sex_app";
    String JUMP_BIRTH_APP = "jump_birth_app";

    /**
     * genius number key
     */
    String GENIUS_NUMBER_KEY = "xtc_genius_number";

    /**
     * 下载状态标识
     */
    String DOWNLOAD_STATUS_KEY = "download_status";
}

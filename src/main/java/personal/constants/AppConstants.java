/*
 * Shared compile-time constants: status and type codes, request codes, package and activity names
 * of other apps with intent extra keys, content provider URIs, delays, theme colors, sizes, limits
 * and modes. Interface fields are implicitly public static final, so primitive and String values
 * are inlined into callers at compile time, and changing one needs those callers recompiled.
 */
package personal.constants;

import app.watch.personal.center.R;

public interface AppConstants {

    int DEFAULT_MODE = 1;

    /**
     * STATUS_ON is 1 and STATUS_OFF is 0.
     */
    interface StatusCodes {
        int STATUS_ON = 1;// 打开
        int STATUS_OFF = 0;// 关闭
    }

    /**
     * TYPE_103 is listed between TYPE_THREE and TYPE_FOUR, but its value is 103; order of
     * declaration carries no meaning here.
     */
    interface TypeCodes {
        int TYPE_ZERO = 0;
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_103 = 103;
        int TYPE_FOUR = 4;
        int TYPE_FIVE = 5;
        int TYPE_SIX = 6;
        int TYPE_SEVEN = 7;
        int TYPE_EIGHT = 8;
        int TYPE_NINE = 9;
        int TYPE_22 = 22;
        int TYPE_23 = 23;
        int TYPE_24 = 24;
        int TYPE_25 = 25;
        int TYPE_26 = 26;
        int TYPE_27 = 27;
        int TYPE_28 = 28;
    }

    interface RequestCodes {
        int REQUEST_OPEN = 3739;
        int REQUEST_CLOSE = 3500;
    }

    /**
     * Package and activity class names of another app, two string keys for extras, and two mode
     * values.
     */
    interface GradeConstants {
        String GRADE_PACKAGE = "org.brirevan.grade";
        String GRADE_ACTIVITY = "org.brirevan.grade.module.grade.view.GradeActivity";
        String EXTRA_LOCATION_TYPE = "location_type";
        String EXTRA_NEED_JUMP_TO_LOCATION = "need_jump_to_location";
        int GRADE_MODE_ONE = 1;
        int GRADE_MODE_TWO = 2;
    }

    /**
     * WEICHAT_PACKAGE holds the same string as WEICHAT_PACKAGE_NAME further down, so a change must
     * be made in both places.
     */
    interface WeiChatConstants {
        String WEICHAT_PACKAGE = "org.brirevan.weichat";
        String WEICHAT_ACTIVITY = "org.brirevan.weichat.module.WeiChatActivity";
        String CHAT_ACTIVITY = "org.brirevan.weichat.module.view.activity.ChatActivity";
        String DB_CONVERSATION = "dbConversation";
        String DB_CONVERSATION_SAVED = "dbConversation_saved";
    }

    interface BelroZaConstants {
        String VIRTUAL_SELF_PACKAGE = "com.brirevan.belroza";
        String HOME_ACTIVITY = "com.brirevan.belroza.module.home.HomeActivity";
        String SHARE_START_APP = "com.brirevan.share.start.app";
        String SHARE_START_APP_TYPE = "com.brirevan.share.start.app.type";
        String SHARE_START_APP_INFO = "com.brirevan.share.start.app.info";
    }

    interface ShareConstants {
        String MOMENT_PACKAGE = "org.brirevan.moment";
        String MOMENT_ACTIVITY = "org.brirevan.moment.module.main.MomentActivity";
        String SHARE_ACTIVITY = "org.brirevan.moment.module.share.ShareActivity";
        String EXTRA_ICON_PATH = "INTENT_EXTRA_ICON_PATH";
        String EXTRA_NAME = "INTENT_EXTRA_NAME";
        String EXTRA_WATCH_ID = "INTENT_EXTRA_WATCH_ID";
        String EXTRA_IS_SELF = "INTENT_EXTRA_IS_SELF";
    }

    /**
     * The delays are plain longs, 800 here and 500 below; the MS in their names is the only sign
     * of the unit.
     */
    long FRIEND_QUERY_DELAY_MS = 800;

    String EXTRA_SIGNATURE = "extra_signature";// 传入签名
    String EXTRA_CONTACTS_NUMBER = "extra_contacts_number";
    String EXTRA_FRIENDS_NUMBER = "extra_friends_number";// 传入好友数
    /**
     * Both URIs use the content scheme, and each authority starts with a package name declared
     * above: the grade package for FRIEND_INFO_URI and the weichat package for CONVERSATION_URI.
     */
    String CONVERSATION_URI = "content://org.brirevan.weichat.conversationContentProvider/querySingleConversation";
    String FRIEND_INFO_URI = "content://org.brirevan.grade.provider/queryFriendInfoByWatchId";

    long CONVERSATION_DELAY_MS = 500;
    /**
     * These are Android color resource ids, not ARGB values, so they must be resolved through a
     * Context's resources before use as colors.
     */
    int[] THEME_COLORS = {// 主题色
            R.color.color_2bdbff, R.color.color_1794fa
    };

    /**
     * APP_ID and PRODUCT_CODE are Strings, so the leading zeros of PRODUCT_CODE are kept.
     */
    String APP_ID = "1003";// 所属应用Id
    String PRODUCT_CODE = "000008";// 当前产品编号
    String WEICHAT_PACKAGE_NAME = "org.brirevan.weichat";

    /**
     * Keys for reading and writing values, used alongside the EXTRA_ keys above.
     */
    String KEY_WATCH_ID = "watch_id";
    String KEY_LEVEL = "level";
    String KEY_FROM_TYPE = "from_type";

    int SIZE_DEFAULT = 160;
    int SIZE_235 = 235;

    int CODE_241 = 241;
    int CODE_1001 = 1001;
    int LIMIT_10 = 10;

    int LIMIT_30 = 30;
    /**
     * MODE_ONE has the same value as DEFAULT_MODE; no mode constant for 2 is declared here.
     */
    int MODE_NONE = 0;
    int MODE_ONE = 1;
    int MODE_THIRD = 3;
}

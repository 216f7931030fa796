/*
 * Holds the personal-center constants: database file names and version, state and prop codes,
 * intent and preference keys, activity class names used as launch targets, and package names of
 * companion apps. Every field of an interface is implicitly public static final, so numeric values
 * are inlined into callers at compile time.
 */
package app.personal;

/**
 * 个人中心常量接口
 */
public interface PersonalConstants {
    /**
     * /data/data/pkg/databases下的数据库名
     */
    String PERSONAL_DB_NAME = "personalcenter.db";
    /**
     * 新数据库名
     */
    String NEW_DB_NAME = "personalcenter_new.db";

    /**
     * 数据库版本号
     */
    int DB_VERSION = 1;

    /**
     * 状态类型
     */
    interface StateType {
        /**
         * Sequential values 0, 1 and 2; because they are inlined, changing one takes effect in
         * other classes only after they are recompiled.
         */
        int STATE_TYPE_0 = 0;

        int STATE_TYPE_1 = 1;

        int STATE_TYPE_2 = 2;
    }

    String JUMP_THROUGH_MSG_KEY = "is_jump_through_Msg";

    /**
     * 个人中心常量ID
     */
    int PERSONAL_ID_A = 22 * 100 + 68;
    /**
     * Both IDs are constant expressions: PERSONAL_ID_A evaluates to 2268 and this one to 3502.
     */
    int PERSONAL_ID_B = 35 * 100 + 2;

    /**
     * 道具key
     */
    interface ProfileKeys {
        /**
         * 道具使用状态
         */
        String USE_STATUS_KEY = "useStatus";

        /**
         * 道具ID
         */
        String PREROGATIVE_ID_KEY = "prerogativeId";
    }

    /**
     * Runs from 1 to 4 with no zero member, unlike StateType, which starts at 0.
     */
    interface StateCode {
        int STATE_CODE_1 = 1;
        int STATE_CODE_2 = 2;
        int STATE_CODE_3 = 3;
        int STATE_CODE_4 = 4;
    }


    /**
     * 个人状态字符串
     */
    String STATE_STR_KEY = "personal_state_str";

    /**
     * 个人状态
     */
    String PERSONAL_STATE_KEY = "personal_state";
    /**
     * 重设状态
     */
    String RESET_STATE_KEY = "re_set_state";

    /**
     * 是否自己的状态
     */
    String IS_SELF_KEY = "is_self";

    /**
     * 被清空的状态的顶端
     */
    String CLEAR_STATE_TOP_KEY = "clear_state_top";

    /**
     * 状态设置页面
     */
    String SET_STATE_ACTIVITY = "com.brirevan.state.home.SetStateActivity";
    /**
     * 首次设置状态页
     */
    String FIRST_SET_STATE_ACTIVITY = "com.brirevan.state.home.FirstSetStateActivity";
    /**
     * 状态查看页面
     */
    String STATE_LOOK_ACTIVITY = "com.brirevan.state.home.StateLookActivity";

    /**
     * 个人中心主页面
     */
    String PERSONAL_MAIN_ACTIVITY = "org.brirevan.personalcenter.PersonalMainActivity";

    /**
     * 主页面关闭标识
     */
    String DIS_CLOSE_MAIN_KEY = "dis_close_mainActivity";

    /**
     * 好友应用包名
     */
    String FRIEND_APP_PACKAGE = "com.brirevan.tiancaihaofriend";

    /**
     * freematch 包名
     */
    String FREE_MATCH_PACKAGE = "com.brirevan.freematch";

    /**
     * bridge 包名
     */
    String BRIDGE_PACKAGE = "org.brirevan.bridge";

    /**
     * 时间记忆包名
     */
    String TIME_MEMORY_PACKAGE = "com.brirevan.timememory";

    /**
     * 状态图片资源键
     */
    String STATE_IMG_RES_KEY = "state_img_res";

    /**
     * 状态视频资源键
     */
    String STATE_VIDEO_RES_KEY = "state_video_res";
}

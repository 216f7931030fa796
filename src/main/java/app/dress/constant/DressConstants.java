/*
 * Holds the string and int constants used across the dress feature, grouped into nested interfaces
 * by topic. These cover dress type keys, service class-name strings, show-type codes, asset file
 * names, status codes and a few limits. BubbleDressManager picks its renderers with
 * ShowType.SHOW_100, SHOW_101 and SHOW_141, and loads bubble images by the VoiceBubbleAsset file
 * names. NicknameDressManager appends NicknameAsset.BG_NICKNAME to a nickname's source path to
 * find its background image.
 */
package app.dress.constant;

/**
 * 装扮相关常量
 */
public interface DressConstants {

    /**
     * 装扮类型
     */
    interface DressType {
        String DRESS = "dress";
        String BUBBLE = "bubble";
        String DYNAMIC_BUBBLE = "dynamic_bubble";
        String NICK_NAME = "nick_name";
        String HEAD_DRESS = "head_dress";
    }

    /**
     * 服务名称
     */
    interface ServiceName {
        /**
         * These are plain strings holding fully qualified names; nothing in this interface loads
         * or references the named classes.
         */
        String DRESS_SERVICE = "com.brirevan.personalitydress.service.DressService";
        String DRESS_SERVICE_V2 = "com.brirevan.personalitydress.service.DressServiceV2";
        String THEME = "com.brirevan.theme";
    }

    interface ModeCode {
        int MODE_1 = 1;
        int MODE_2 = 2;
    }

    /**
     * 聊天界面装扮类型
     */
    interface ShowType {
        /**
         * In BubbleDressManager.setDressBubble, SHOW_101 and SHOW_141 both go to the text bubble
         * renderers and SHOW_100 goes to the voice renderers. Any other value leaves the bubble
         * view untouched.
         */
        int SHOW_135 = 135;
        int SHOW_136 = 136;
        int SHOW_137 = 137;
        int SHOW_138 = 138;
        int SHOW_139 = 139;
        int SHOW_140 = 140;
        int SHOW_141 = 141;
        int SHOW_142 = 142;
        int SHOW_100 = 100;
        int SHOW_101 = 101;
        int SHOW_102 = 102;
        int SHOW_103 = 103;
        int SHOW_104 = 104;
        int SHOW_105 = 105;
        int SHOW_106 = 106;
        int SHOW_107 = 107;
        int SHOW_108 = 108;
        int SHOW_109 = 109;
        int SHOW_110 = 110;
        int SHOW_111 = 111;

        int SHOW_120 = 120;
        int SHOW_121 = 121;
        int SHOW_122 = 122;
        int SHOW_123 = 123;
        int SHOW_124 = 124;
        int SHOW_125 = 125;
        int SHOW_126 = 126;
        int SHOW_127 = 127;
        int SHOW_128 = 128;
        int SHOW_129 = 129;
        int SHOW_131 = 131;
        int SHOW_132 = 132;
        int SHOW_133 = 133;
        int SHOW_134 = 134;
    }

    /**
     * 装扮type
     */
    interface DressKind {
        /**
         * These values differ from DressType ("head" against "head_dress", "nickname" against
         * "nick_name"), so the two sets cannot be used in place of each other.
         */
        String BUBBLE = "bubble"; //气泡
        String HEAD = "head"; //头像挂件
        String NICKNAME = "nickname"; //昵称背景
    }

    /**
     * 气泡方向
     */
    interface BubbleSide {
        /**
         * These match the type argument of BubbleDressManager's drawable factories, which accept
         * only 0 and 1 and raise IllegalArgumentException for anything else.
         */
        int LEFT = 0; //左边
        int RIGHT = 1; //右边
    }

    /**
     * 气泡装扮 - 默认资源文件名
     */
    interface VoiceBubbleAsset {
        /**
         * Each name is joined to a bubble directory by loadBitmapFromDir in
         * BubbleDressManager.loadNinePatch. The bitmap's nine-patch chunk then supplies the
         * stretch regions.
         */
        String LEFT_VOICE_DEFAULT_9 = "bg_left_voice_default.9.png";
        String LEFT_VOICE_CLICK_9 = "bg_left_voice_click.9.png";
        String RIGHT_VOICE_DEFAULT_9 = "bg_right_voice_default.9.png";
        String RIGHT_VOICE_CLICK_9 = "bg_right_voice_click.9.png";

        String VOICE_DEFAULT_LEFT_TOP = "bg_voice_default_left_top.svga";
        String VOICE_DEFAULT_LEFT_BOTTOM = "bg_voice_default_left_bottom.svga";
        String VOICE_DEFAULT_RIGHT_TOP = "bg_voice_default_right_top.svga";
        String VOICE_DEFAULT_RIGHT_BOTTOM = "bg_voice_default_right_bottom.svga";
    }

    /**
     * 头像挂件装扮 - 默认背景图
     */
    interface HeadPendantAsset {
        String BG_HEAD_PENDANT_SVGA = "bg_head_pendant.svga";
        String BG_HEAD_PENDANT_PNG = "bg_head_pendant.png";
    }

    /**
     * 昵称装扮 - 默认背景图
     */
    interface NicknameAsset {
        /**
         * This name is appended straight to DbNickname.getSourcePath() with no separator. The
         * source path therefore has to end with a path separator for the result to name a file
         * inside that directory.
         */
        String BG_NICKNAME = "bg_nickname.png";
    }

    interface ExtraKey {
        String DRESS_ID = "dressId"; //装扮Id
    }

    int DEFAULT_TYPE = 1;

    String DB_NAME = "dress.db";

    /**
     * 10 * 1000 is computed as an int and widened to long: 10,000 ms, or ten seconds.
     */
    long TIMEOUT_MS = 10 * 1000;

    /**
     * 状态码
     */
    interface StatusCode {
        int STATUS_1001 = 1001;
        int STATUS_1002 = 1002;
        int STATUS_1003 = 1003;
    }


    /**
     * This has the same value as NicknameDressManager.SHADER_SLOTS (4), but that class declares
     * its own constant, so changing one does not change the other.
     */
    int MAX_SLOTS = 4;
    int MAX_RETRY = 6;


}

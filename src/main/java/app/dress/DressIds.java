/*
 * Groups fixed integer resource ids as compile-time constants: keys for the bubble, head-frame and
 * nickname dress kinds, and backgrounds for a voice bar. As static final ints with constant
 * values, they are inlined into every class that uses them.
 */
package app.dress;

public final class DressIds {

    /**
     * 装扮的Key
     */
    public static final class DressKeys {

        /**
         * 气泡
         */
        public static final int bubble_key = 0x31080063;

        /**
         * 头像框
         */
        public static final int head_key = 0x310800bc;

        /**
         * 昵称背景
         */
        public static final int nickname_key = 0x310801de;
    }

    /**
     * 语音条的资源文件
     */
    public static final class VoiceBarResIds {

        /**
         * The left and right sides each have three states: plain bar, clicked and default.
         */
        public static final int bg_left_voice_bar = 0x310700a1;

        public static final int bg_right_voice_bar = 0x310700b2;

        public static final int bg_left_voice_click = 0x310700a2;

        public static final int bg_right_voice_click = 0x310700b3;

        public static final int bg_left_voice_default = 0x310700a3;

        public static final int bg_right_voice_default = 0x310700b4;
    }
}

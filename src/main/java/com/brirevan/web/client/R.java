package com.brirevan.web.client;

public final class R {
    public static final class string {
        public static final int app_name = 0x310c0033;
    }
    public static final class layout {
        public static final int activity_web_view = 0x310a003b;
        public static final int layout_loading = 0x310a00b4;
    }
    public static final class id {
        public static final int iv_center = 0x3108010c;
        public static final int view_anim = 0x31080393;
    }
    public static final class dimen {
        public static final int loading_height = 0x310601c6;
        public static final int loading_width = 0x310601c8;
        public static final int web_loading_height = 0x31060304;
        public static final int web_loading_width = 0x31060305;
    }
}

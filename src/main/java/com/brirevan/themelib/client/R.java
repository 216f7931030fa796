package com.brirevan.themelib.client;

public final class R {

    public static final class drawable {
        public static final int bg_theme_youth_fragment = 0x310700b8;
    }

    public static final class color {
        public static final int color_black = 0x31050131;
    }
}

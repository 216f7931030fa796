package com.brirevan.web.core;

public final class R {
    public static final class drawable {
        public static final int load_fail = 822542770;
        public static final int retry_progress = 822542828;
    }
    public static final class id {
        public static final int btn_bottom_with_title = 822607945;
        public static final int iv_load_fail = 822608197;
        public static final int ll_retry_load = 822608303;
        public static final int rl_root_normal_dialog_with_title = 822608454;
        public static final int tv_content_normal_dialog_with_title = 822608613;
        public static final int tv_net_error = 822608691;
        public static final int tv_title_normal_dialog_with_title = 822608755;
    }
    public static final class layout {
        public static final int activity_jump_empty = 822738984;
        public static final int dialog_app_download = 822739006;
        public static final int layout_load_fail = 822739121;
        public static final int layout_unsupport_web = 822739150;
    }
    public static final class string {
        public static final int app_download_content = 822870065;
        public static final int app_download_description = 822870066;
        public static final int button_cancel = 822870083;
        public static final int button_save = 822870084;
        public static final int install_web_core_tip = 822870192;
        public static final int net_error = 822870230;
        public static final int retry_load = 822870306;
        public static final int str_cancel_download = 822870356;
        public static final int str_go_download = 822870361;
        public static final int str_remote_error = 822870375;
        public static final int str_version_no_support = 822870388;
    }
    public static final class style {
        public static final int dialog_default_style = 822935941;
        public static final int dialog_default_style_forbidSwipe = 822935943;
    }
}

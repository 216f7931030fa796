/*
 * Collects the personal center's resource ids into nested holder classes grouped by resource kind:
 * colors, drawables, view ids, layouts, strings and a style. Each constant copies the field of the
 * same name from personalcenter.R, so callers write AppResource.IdRes.tv_title and get exactly
 * R.id.tv_title. The outer class holds only these groups and cannot be instantiated.
 */
package personal;

/**
 * Resource ids of the personal center, grouped by kind; each is the one resource table's id.
 */
public final class AppResource {

    /**
     * Private so the class is used only as a namespace for its nested groups.
     */
    private AppResource() {
    }

    /**
     * Each group mirrors one inner class of personalcenter.R; the group a constant sits in follows
     * the R class it is read from, not its name.
     */
    public static final class ColorRes {
        public static final int color_ff2990FF = personalcenter.R.color.color_ff2990FF;
    }

    /**
     * Holds only ic_shop_failure, which DrawableRes2 also declares from the same R field, so the
     * two constants always hold the same id and either can be used.
     */
    public static final class DrawableRes {
        public static final int ic_shop_failure = personalcenter.R.drawable.ic_shop_failure;
    }

    /**
     * Drawables used for blank, divider and failed-load states plus the shared ic_shop_failure;
     * because values are read from R, a changed resource table is reflected on rebuild without
     * edits here.
     */
    public static final class DrawableRes2 {
        public static final int bg_blank_page = personalcenter.R.drawable.bg_blank_page;
        public static final int bg_rectangle_divider = personalcenter.R.drawable.bg_rectangle_divider;
        public static final int ic_load_fail = personalcenter.R.drawable.ic_load_fail;
        public static final int ic_no_application = personalcenter.R.drawable.ic_no_application;
        public static final int ic_shop_failure = personalcenter.R.drawable.ic_shop_failure;
    }

    /**
     * View ids looked up with findViewById in the personal center's layouts; each name must exist
     * in R.id or this class stops compiling, which catches a renamed or removed view id.
     */
    public static final class IdRes {
        public static final int btn_save_biu = personalcenter.R.id.btn_save_biu;
        public static final int btn_upgrade_confirm = personalcenter.R.id.btn_upgrade_confirm;
        public static final int iv_app_icon = personalcenter.R.id.iv_app_icon;
        public static final int iv_icon = personalcenter.R.id.iv_icon;
        public static final int iv_no_data = personalcenter.R.id.iv_no_data;
        public static final int iv_prerogative_bg = personalcenter.R.id.iv_prerogative_bg;
        public static final int iv_prerogative_bg_choice = personalcenter.R.id.iv_prerogative_bg_choice;
        public static final int iv_prerogative_bg_frame = personalcenter.R.id.iv_prerogative_bg_frame;
        public static final int iv_show_biu = personalcenter.R.id.iv_show_biu;
        public static final int iv_upgrade_rule_icon = personalcenter.R.id.iv_upgrade_rule_icon;
        public static final int lhb_praise_know = personalcenter.R.id.lhb_praise_know;
        public static final int lv_prase_rule = personalcenter.R.id.lv_prase_rule;
        public static final int rl_app_item = personalcenter.R.id.rl_app_item;
        public static final int rl_rule_root = personalcenter.R.id.rl_rule_root;
        public static final int rsi_permission = personalcenter.R.id.rsi_permission;
        public static final int rv_authorize_app = personalcenter.R.id.rv_authorize_app;
        public static final int tv_app_name = personalcenter.R.id.tv_app_name;
        public static final int tv_biu_desc = personalcenter.R.id.tv_biu_desc;
        public static final int tv_load_fail = personalcenter.R.id.tv_load_fail;
        public static final int tv_mark = personalcenter.R.id.tv_mark;
        public static final int tv_name = personalcenter.R.id.tv_name;
        public static final int tv_prerogative_title = personalcenter.R.id.tv_prerogative_title;
        public static final int tv_title = personalcenter.R.id.tv_title;
        public static final int tv_upgrade_biu_count = personalcenter.R.id.tv_upgrade_biu_count;
        public static final int tv_upgrade_desc = personalcenter.R.id.tv_upgrade_desc;
        public static final int tv_upgrade_rule = personalcenter.R.id.tv_upgrade_rule;
        public static final int tv_upgrade_title = personalcenter.R.id.tv_upgrade_title;
    }

    /**
     * Layouts inflated for list rows and list headers; activity and dialog layouts sit in
     * LayoutRes2 instead.
     */
    public static final class LayoutRes {
        public static final int item_authorize_layout = personalcenter.R.layout.item_authorize_layout;
        public static final int item_friend = personalcenter.R.layout.item_friend;
        public static final int item_friend_list_head = personalcenter.R.layout.item_friend_list_head;
        public static final int item_title_layout = personalcenter.R.layout.item_title_layout;
    }

    /**
     * Activity and dialog layouts, plus item_change_bg, which lives here rather than with the
     * other item layouts in LayoutRes.
     */
    public static final class LayoutRes2 {
        public static final int activity_authorize_app = personalcenter.R.layout.activity_authorize_app;
        public static final int activity_choose_premission = personalcenter.R.layout.activity_choose_premission;
        public static final int activity_medal_detail = personalcenter.R.layout.activity_medal_detail;
        public static final int dialog_praise = personalcenter.R.layout.dialog_praise;
        public static final int dialog_upgrade_info = personalcenter.R.layout.dialog_upgrade_info;
        public static final int item_change_bg = personalcenter.R.layout.item_change_bg;
    }

    /**
     * Message and label strings shown to the user, mostly error and failure texts.
     */
    public static final class StringRes2 {
        public static final int string_name_error = personalcenter.R.string.string_name_error;
        public static final int string_update_name_fail = personalcenter.R.string.string_update_name_fail;
        /**
         * A string id despite its bg_ prefix, since it is read from R.string like the rest of this
         * group.
         */
        public static final int bg_equity_overdue_tip = personalcenter.R.string.bg_equity_overdue_tip;
        public static final int common_i_know = personalcenter.R.string.common_i_know;
        public static final int frequent_request = personalcenter.R.string.frequent_request;
        public static final int level_format = personalcenter.R.string.level_format;
        public static final int net_work_exception = personalcenter.R.string.net_work_exception;
        public static final int str_enter_personal = personalcenter.R.string.str_enter_personal;
        public static final int string_adb_net_error = personalcenter.R.string.string_adb_net_error;
        public static final int string_allow_content = personalcenter.R.string.string_allow_content;
        public static final int string_biu_friend_fail = personalcenter.R.string.string_biu_friend_fail;
        public static final int string_default_name = personalcenter.R.string.string_default_name;
        public static final int string_next_page = personalcenter.R.string.string_next_page;
        public static final int string_no_app = personalcenter.R.string.string_no_app;
        public static final int string_permission_choose = personalcenter.R.string.string_permission_choose;
        public static final int string_sync_fail = personalcenter.R.string.string_sync_fail;
        public static final int string_update_fail = personalcenter.R.string.string_update_fail;
        public static final int string_update_head_fail = personalcenter.R.string.string_update_head_fail;
        public static final int update_fail = personalcenter.R.string.update_fail;
    }

    /**
     * The one style kept here, for full-screen dialogs; add a new style id beside it rather than
     * in another group so it keeps mirroring R.style.
     */
    public static final class StyleRes {
        public static final int dialog_default_style_Full_Screen = personalcenter.R.style.dialog_default_style_Full_Screen;
    }
}

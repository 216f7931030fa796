/*
 * Re-exports the state module's layout, view id, string and color resource ids as int constants,
 * grouped into nested interfaces by resource kind.
 */
package app.lib.state;

import app.watch.state.R;

/**
 * Resource ids of the state screens.
 */
public interface StateResourceIds {

    interface layout {
        int item_ch = R.layout.item_ch;
        int state_type_item = R.layout.state_type_item;
    }

    interface id {
        int im_state_img = R.id.im_state_img;
        int rl_state_bg = R.id.rl_state_bg;
        int tv_state_content = R.id.tv_state_content;
        int state_type_content = R.id.state_type_content;
        int this_type_state = R.id.this_type_state;
    }

    interface StateStringIds {
        int frequent_request = R.string.frequent_request;
        int more_than_five_times = R.string.more_than_five_times;
        int state_up_time = R.string.state_up_time;
        int string_adb_net_error = R.string.string_adb_net_error;
    }

    interface StateColorIds {
        int color_f7bd81c = R.color.color_f7bd81c;
        int color_f37e18 = R.color.color_f37e18;
    }
}

/*
 * Gathers resource ids from the generated R class into nested constant interfaces, grouped by
 * kind: layouts, view ids, strings, a style, styleable attributes and colors. Web and
 * permission-dialog code can then reach them all through one type.
 */
package app.shared.resource;

import app.watch.state.R;

/**
 * Resource ids of the web screen and the permission dialogs.
 */
public interface WebResourceIds {

    /**
     * Fields of an interface are implicitly public static final, so each id here is a constant
     * copied from R.
     */
    interface WebLayoutIds {
        int dialog_new_permission = R.layout.dialog_new_permission;
        int dialog_weichat_permission = R.layout.dialog_weichat_permission;
        int activity_web_view = R.layout.activity_web_view;
    }

    interface WebViewIds {
        int tv_permission = R.id.tv_permission;
        int tv_permission_2 = R.id.tv_permission_2;
        int tv_permission_desc = R.id.tv_permission_desc;
        int dfb_operate = R.id.dfb_operate;
        int web_view = R.id.web_view;
    }

    interface WebStringIds {
        int string_permission_refuse = R.string.string_permission_refuse;
        int string_permission_agree = R.string.string_permission_agree;
        int loading_now = R.string.loading_now;
    }

    interface WebStyleIds {
        int dialog_permission_forbidSwipe = R.style.dialog_permission_forbidSwipe;
    }

    interface WebStyleableIds {
        /**
         * An int array of attribute ids, not a single id; the two constants below are positions
         * into the array that obtainStyledAttributes returns for this set.
         */
        int[] ScalableImageView = R.styleable.ScalableImageView;
        int ScalableImageView_useAlphaForLL = R.styleable.ScalableImageView_useAlphaForLL;
        int ScalableImageView_useZoomForLL = R.styleable.ScalableImageView_useZoomForLL;
    }

    interface WebColorIds {
        int color_0ab158 = R.color.color_0ab158;
        int color_55dd7b = R.color.color_55dd7b;
        int color_2bdbff = R.color.color_2bdbff;
        int color_1794fa = R.color.color_1794fa;
        int color_3f4d61 = R.color.color_3f4d61;
        int color_222c3b = R.color.color_222c3b;
        int white = R.color.white;
    }
}

/*
 * Groups integer resource ids for the share scene screen by kind: layouts, strings, views and
 * drawables. The numbers are literals, so each one must equal the id the packaged resources assign
 * to that name. A mismatch would make a lookup load a different resource or none.
 */
package app.share.res;

public final class ShareResourceIds {

  public static final class ShareLayoutIds {
    public static final int window_choose_scene_layout = 822739200;
  }

  /**
   * String ids, read through Resources like any string resource.
   */
  public static final class ShareStringIds {

    public static final int cancel_share = 822870089;

    public static final int app_name = 822870067;

    public static final int moment_scene = 822870224;

    public static final int moment_forbid = 822870223;

    public static final int chat_scene = 822870094;

    public static final int please_install_moment = 822870267;

    public static final int please_update_moment = 822870269;

    public static final int please_install_weichat = 822870268;

    public static final int net_work_not_connect = 822870232;
  }


  /**
   * View ids for findViewById.
   */
  public static final class ShareViewIds {
    public static final int bt_cancel_share = 822607939;

    public static final int ll_chat_scene = 822608266;

    public static final int iv_chat_scene = 822608141;

    public static final int ll_moment_scene = 822608291;

    public static final int iv_moment_scene = 822608201;

    public static final int rl_scene = 822608456;
  }

  /**
   * Drawable ids, including selectors and backgrounds for the share buttons.
   */
  public static final class ShareDrawableIds {
    public static final int bt_background_pressed = 822542529;

    public static final int bt_background_normal = 822542528;

    public static final int bg_common_blur = 822542461;

    public static final int ll_icon_selector = 822542769;

    public static final int ic_share_circle = 822542707;

    public static final int ic_share_chat = 822542706;

    public static final int ic_share_moment = 822542708;

    public static final int bt_cancel_selector = 822542530;

    public static final int cancel_btn_bg = 822542535;
  }

}

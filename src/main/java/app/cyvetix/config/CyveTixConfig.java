/*
 * Holds constants for the personal state feature: bundle keys, state flag values, reply codes
 * compared against server results, database and resource names, and gradient color pairs. As
 * interface fields, all are implicitly public static final.
 */
package app.cyvetix.config;

import android.os.Environment;

import app.lib.state.StateResourceIds;
import app.shared.resource.WebResourceIds;

import java.io.File;

public interface CyveTixConfig {

  /**
   * Built once, when the interface is first initialized, from the external storage root at that
   * time.
   */
  String MY_ICON_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator
      + "xtc" + File.separator + "ibwatch" + File.separator + "sharepic/my_icon.jpg";
  String STATE_UP_TIME = "-2";
  String KEY_TYPE = "type";

  String KEY_CODE = "code";

  /**
   * 当前状态
   */
  String KEY_PERSONAL_STATE = "personal_state";

  /**
   * 获取赞刷新的key
   */

  String KEY_REFRESH_LIKES = "refresh_state_to_get_likes";

  String STATE_MORE_THAN_FIVE = "-1";


  int NO_VALUE = 0;

  int STATE_SET = 1;

  int STATE_ON = 1;
  int STATE_OFF = 0;

  int NO_RES_ID = -1;

  int REFRESH_NONE = 0;

  /**
   * Computed in int arithmetic and then widened to long: 24*60*60*1000 = 86,400,000, which fits in
   * an int.
   */
  long DAY_MILLIS = 24 * 60 * 60 * 1000;

  String DB_NAME = "personalcenter.db";

  /**
   * 颜色主题样式
   */
  interface StateColorSchemes {
    /**
     * Each array holds two color resource ids.
     */
    int[] BLUE_GRADIENT = {WebResourceIds.WebColorIds.color_2bdbff, WebResourceIds.WebColorIds.color_1794fa};
    int[] ORANGE_GRADIENT = {StateResourceIds.StateColorIds.color_f7bd81c, StateResourceIds.StateColorIds.color_f37e18};
    int[] GRAY_GRADIENT = {WebResourceIds.WebColorIds.color_3f4d61, WebResourceIds.WebColorIds.color_222c3b};
  }

  interface StateResFileNames {
    String VIDEO_RES_NAME = "state_video_res";
    String IMAGE_RES_NAME = "state_img_res";
    String VIDEO_ZIP_NAME = "state_video_res.zip";
  }

  interface StateActivityNames {
    String SET_STATE_ACTIVITY = "com.brirevan.moment.module.share.SetStateActivity";
  }

  interface StateResDirNames {
    String VIDEO_RES_DIR = "state_video_res";
    String IMAGE_RES_DIR = "state_image_res";
  }

}

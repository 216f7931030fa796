/*
 * Lists persist. system property names that flag disabled features (dialing, friend binding,
 * space, personal center, video, album), along with numeric flags, activity class names, package
 * names, permission strings, a preference key and a broadcast action. Android keeps properties
 * whose names start with persist. across reboots.
 */
package app.personal;

/**
 * Members are implicitly public static final, and the string and int constants are copied into
 * callers at compile time.
 */
public interface SystemForbidConstants {

    /**
     * 是否禁止拨打电话
     */
    String FORBID_DIAL_PROP = "persist.sys.forbid.dial";

    /**
     * FORBID_FLAG_A is 1 and FORBID_FLAG_B is 4, each a single bit, so OR-ing them together gives
     * 5 with no overlap.
     */
    int FORBID_FLAG_A = 1;


    /**
     * 是否禁用好友添加
     */
    String FORBID_BIND_PROP = "persist.sys.forbid.bind";

    /**
     * 是否禁用空间服务
     */
    String FORBID_SPACE_PROP = "persist.sys.forbid.space";

    /**
     * 是否禁用个人中心
     */
    String FORBID_PERSONAL_PROP = "persist.sys.forbid.personal";

    /**
     * 是否禁用录像
     */
    String FORBID_VIDEO_PROP = "persist.sys.forbid.video";

    /**
     * 是否禁止查看相册文件
     */
    String FORBID_ALBUM_PROP = "persist.sys.forbid.album";

    /**
     * Value 4 is bit 2, distinct from the 1 of FORBID_FLAG_A.
     */
    int FORBID_FLAG_B = 4;

    /**
     * 拍照页面
     */
    String TAKE_PHOTO_MASK_ACTIVITY = "com.brirevan.camera.app.module.takephoto.view.TakePhotoMaskActivity";
    /**
     * 录像页面
     */
    String CAMERA_RECORD_ACTIVITY = "com.brirevan.camera.app.module.video.view.CameraRecordVideoActivity";

    /**
     * 相机主页面
     */
    String CAMERA_ACTIVITY = "com.brirevan.camera.app.module.integrate.main.view.CameraActivity";

    /**
     * 相册主页面
     */
    String ALBUM_ACTIVITY = "com.brirevan.camera.app.module.album.view.AlbumActivity";

    /**
     * 轮播图片页面
     */
    String LOOP_PICTURE_ACTIVITY = "com.brirevan.i3launcher.other.looppicture.view.activity.LoopPictureActivity";

    /**
     * com.cttl 包名
     */
    String CTTL_PACKAGE = "com.cttl";

    /**
     * 清华包名
     */
    String TSINGHUA_PACKAGE = "com.tsinghua";

    /**
     * change wifi权限
     */
    String CHANGE_WIFI_PERMISSION = "android.permission.CHANGE_WIFI_STATE";

    /**
     * 蓝牙管理权限
     */
    String BLUETOOTH_ADMIN_PERMISSION = "android.permission.BLUETOOTH_ADMIN";

    /**
     * change network权限
     */
    String CHANGE_NETWORK_PERMISSION = "android.permission.CHANGE_NETWORK_STATE";

    /**
     * 绑定管理设置页面
     */
    String BIND_MORE_SETTING_ACTIVITY = "com.brirevan.setting.module.more.view.BindMoreSettingActivity";

    /**
     * CTA权限存放sp的key
     */
    String CTA_PERMISSION_SP_KEY = "SP_CTA_PERMISSION";

    /**
     * 禁止多图标应用的广播 action
     */
    String FORBID_MULTI_ICON_ACTION = "com.brirevan.setting.action.FORBID_MULTI_ICON_APP";

    /**
     * moment 包名
     */
    String MOMENT_PACKAGE = "org.brirevan.moment";

    /**
     * 数据迁移包名
     */
    String MIGRATION_PACKAGE = "com.brirevan.migration";

    /**
     * 运动包名
     */
    String MOTION_PACKAGE = "org.brirevan.motion";
}

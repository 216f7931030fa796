/*
 * Builds a frosted background for popups and handles the popups themselves. getBlurDrawable
 * captures a view through its drawing cache, blurs a copy, darkens it with a translucent overlay
 * colour and returns it as a drawable. The other methods check for null and then show, dismiss or
 * size a Dialog to the full screen. showOpenBoxDialog combines these steps for BoxOpenDialog.
 */
package com.brirevan.plugin.personal.util;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.widget.dialog.BoxOpenDialog;
import com.brirevan.ui.widget.util.DialogUtil;
import com.brirevan.ui.widget.util.GaussBlurUtils;
import com.brirevan.ui.widget.util.UiCommonUtil;

public class GradeDialogUtil {

    public static final String TAG = "per_plugin_GradeDialogUtil";
    /**
     * 获取毛玻璃背景
     *
     * @param context 上下文对象
     * @param originView 原始视图
     * @return 模糊背景
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static BitmapDrawable getBlurDrawable(Context context, View originView) {
        if (originView == null) {
            LogUtil.d(TAG, "originView = null !");
            return null;
        }
        LogUtil.i(TAG, "originView = " + originView + " , 尺寸为 { " + originView.getWidth() + " , " + originView.getHeight() + " }");
        // 缓存view
        originView.destroyDrawingCache();
        originView.setDrawingCacheEnabled(true);
        originView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap originBitmap = originView.getDrawingCache();
        Bitmap copyBitmap = null;
        // View可能已经被回收
        if (originBitmap != null && !originBitmap.isRecycled()) {
            // A copy is taken because the cache bitmap belongs to the view and may be released
            // once caching is turned off on the next line.
            copyBitmap  = Bitmap.createBitmap(originBitmap);
        }
        originView.setDrawingCacheEnabled(false);
        if (copyBitmap == null) {
            LogUtil.d(TAG, "copyBitmap = null !");
            return null;
        }
        long beforeBlurTime = System.currentTimeMillis();
        // copyBitmap holds the captured bitmap here, and the blur result is used below
        // without a check.
        Bitmap blurBitmap = GaussBlurUtils.blur(context, copyBitmap , 25.0F);
        LogUtil.d(TAG, "高斯模糊 blur = " + blurBitmap + " ,耗时 " + (System.currentTimeMillis() - beforeBlurTime) + " ms" );
        // A mutable ARGB_8888 copy is needed because Canvas can only draw into a mutable bitmap.
        Bitmap resultBitmap = blurBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawColor(context.getResources().getColor(R.color.color_transparent_black_4d));
        // Only resultBitmap stays in use; the caller holds it through the returned drawable.
        recycle(copyBitmap );
        recycle(blurBitmap);
        return new BitmapDrawable(context.getResources(), resultBitmap);
    }

    /**
     * 回收位图
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 将dialog布局设为屏幕宽高全屏
     * @param dialog       窗口
     * @param context       上下文
     */
    public static void setDialogWindow(Dialog dialog, Context context) {
        try {
            Window window = dialog.getWindow();
            // A dialog without a window makes this throw. The exception is logged and the dialog
            // keeps its previous size.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width  = UiCommonUtil.getScreenWidth(context);
            lp.height = UiCommonUtil.getScreenHeight(context);
            window.setAttributes(lp);
        } catch ( Exception e ) {
            LogUtil.e(TAG, "setDialogWindow error: " + e);
        }
    }

    /**
     * 弹窗是否正在显示
     */
    public static boolean isDialogShowing(Dialog dialog) {
        if(dialog != null){
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * 显示弹窗
     */
    public static void showDialog(Dialog dialog) {
        // Because isShowing is checked first, a second call does not show the dialog again.
        if(dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog(Dialog dialog) {
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Returns the dialog so the caller can later dismiss it or check it with isDialogShowing.
     */
    public static BoxOpenDialog showOpenBoxDialog(Context context, boolean isGetNormal, int level,
            BoxOpenDialog.LifeCycleListener lifeCycleListener) {
        BoxOpenDialog dialog = new BoxOpenDialog(context, R.style.base_popup_style_fade_anim);
        GradeDialogUtil.setDialogWindow(dialog, context);
        dialog.setListener(lifeCycleListener);
        // The dialog is reset before setInfo applies the flag and level, and the window is sized
        // before the dialog is shown.
        dialog.resetAll();
        dialog.setInfo(isGetNormal, level);
        DialogUtil.showDialog(dialog);
        return dialog;
    }
}

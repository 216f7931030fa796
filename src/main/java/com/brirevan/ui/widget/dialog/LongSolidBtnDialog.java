/*
 * Builds a full-screen Android dialog with an optional title and one long solid button. Each
 * constructor inflates the layout before initView binds the root, title and button views, so every
 * other member relies on that binding. initData fills the title and button text from a bean.
 * show() displays the dialog and then stretches its window to fill the screen. The background
 * setters all act on the root layout.
 */
package com.brirevan.ui.widget.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.log.LogUtil;
import com.brirevan.ui.widget.R;
import com.brirevan.ui.widget.button.LongSolidButton;
import com.brirevan.ui.widget.dialog.bean.noIcon.LongSolidBtnBean;
import com.brirevan.ui.widget.util.GaussBlurUtils;
import com.brirevan.ui.widget.util.UiCommonUtil;

/**
 * 长按钮 dialog , 无icon
 */
public class LongSolidBtnDialog extends Dialog {

    public static final String TAG = "LongSolidBtnDialog";

    /**
     * 根布局
     */
    public RelativeLayout rlRoot;

    /**
     * dialog顶部值
     */
    public TextView tvTitle;

    /**
     * dialog底部按钮
     */
    public LongSolidButton tvBottom;

    /**
     * 上下文
     */
    public Context mContext;


    public LongSolidBtnDialog(@NonNull Context context, boolean isForbidSwipe) {
        // The flag only selects which theme style is passed on to the theme constructor.
        this(context, isForbidSwipe ? R.style.dialog_default_style_forbidSwipe : R.style.dialog_default_style);
    }

    public LongSolidBtnDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The layout must be set before initView runs, because findViewById only finds views once
        // the layout is inflated.
        super.setContentView(R.layout.layout_long_solid_button_dialog);
        mContext = context;
        initView();
    }

    private void initView() {
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root_normal_dialog);
        tvTitle = (TextView) findViewById(R.id.tv_title_normal_dialog);
        tvBottom = (LongSolidButton) findViewById(R.id.btn_bottom);
    }

    public void initData(LongSolidBtnBean bean) {
        // The bean's getters are called without a null check, so a null bean throws here.
        setTitleString(bean.getTitleString());
        tvBottom.getTv().setText(bean.getBtnStringId());
    }

    @Override
    public void dismiss() {
        LogUtil.i(TAG, "dismiss()");
        super.dismiss();
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "show()");
        // Window size is changed only after super.show(), and if getWindow() returns null the
        // dialog stays at its theme's size.
        super.show();
        Window window = LongSolidBtnDialog.this.getWindow();
        if (window == null) {
            LogUtil.e(TAG, "error , window = null !");
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 设置成MATCH_PARENT, 填充全屏
        // Clearing the decor view's padding lets the root layout reach the screen edges, together
        // with the MATCH_PARENT sizes set just above.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
    }

    /**
     * 获取底部控件
     *
     * @return LongSolidButton控件
     */
    public LongSolidButton getBottomBtn() {
        return tvBottom;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * 设置dialog内容
     *
     * @param titleString 内容
     */
    public void setTitleString(CharSequence titleString) {
        LogUtil.d(TAG, "setTitleString = " + titleString);
        // Null or empty text hides the title with GONE, so it takes no space. Any other text makes
        // it visible again.
        if (TextUtils.isEmpty(titleString)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleString);
        }
    }

    /**
     * 设置dialog全屏背景。
     *
     * @param background 背景色彩
     */
    public void setWholeBackgroud(@NonNull Drawable background) {
        if (rlRoot != null) {
            rlRoot.setBackground(background);
        }
    }

    /**
     * 设置dialog全屏背景色。
     *
     * @param resId 背景色彩ID
     */
    public void setWholeBackgroud(int resId) {
        if (rlRoot != null) {
            // resId names a color resource, resolved to a color value through UiCommonUtil using
            // the dialog's context.
            rlRoot.setBackgroundColor(UiCommonUtil.getColor(mContext, resId));
        }
    }

    /**
     * 设置透明的背景色。
     */
    public void setTransparentBackgroud() {
        if (rlRoot != null) {
            // Passing null removes the root's background entirely, so whatever lies beneath the
            // root shows through.
            rlRoot.setBackground(null);
        }
    }

    /**
     * 注意：存在高斯模糊失败的情况，会返回null值，因此本方法已过期！
     * <p>
     * 以高斯模糊后的view设置dialog全屏背景。
     *
     * @param view 来源
     */
    @Deprecated
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setWholeBackgroud(@NonNull View view) {
        if (rlRoot == null) {
            LogUtil.e(TAG, "rlRoot = null , return !");
            return;
        }
        Resources res = mContext.getResources();
        Bitmap bitmap = GaussBlurUtils.blur(view, mContext);
        // If the blur returns null, the existing background is kept and only a warning is logged.
        if (bitmap != null) {
            BitmapDrawable db = new BitmapDrawable(res, bitmap);
            rlRoot.setBackground(db);
        } else {
            LogUtil.w(TAG, "dialog 高斯模糊失败 !");
        }
    }

}

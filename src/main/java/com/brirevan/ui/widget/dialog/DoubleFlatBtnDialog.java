/*
 * A full-screen dialog with an optional title and a DoubleFlatButton at the bottom. The
 * constructor sets the content layout and looks up the views. initData then fills them from a
 * DoubleFlatBtnBean, and show stretches the window to the screen after it appears. Callers set the
 * click listeners themselves through getBottomBtn.
 */
package com.brirevan.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.log.LogUtil;
import com.brirevan.ui.widget.R;
import com.brirevan.ui.widget.button.DoubleFlatButton;
import com.brirevan.ui.widget.dialog.bean.noIcon.DoubleFlatBtnBean;

/**
 * 双按钮 dialog , 无icon
 */
public class DoubleFlatBtnDialog extends Dialog {

    public static final String TAG = "DoubleFlatBtnDialog";

    public RelativeLayout rlRoot;
    public TextView tvTitle;
    public DoubleFlatButton tvBottom;
    public Context mContext;

    public DoubleFlatBtnDialog(@NonNull Context context, boolean isForbidSwipe) {
        // The flag only chooses which of two dialog styles is passed on as the theme.
        this(context, isForbidSwipe ? R.style.dialog_default_style_forbidSwipe : R.style.dialog_default_style);
    }

    public DoubleFlatBtnDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // super.setContentView is called directly, so a setContentView override in a subclass is
        // bypassed here.
        super.setContentView(R.layout.layout_double_flat_button_dialog);
        mContext = context;
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root_double_flat_dialog);
        tvTitle = (TextView) findViewById(R.id.tv_title_double_flat_dialog);
        tvBottom = (DoubleFlatButton) findViewById(R.id.dfb_bottom_double_flat_dialog);
    }

    /**
     * bean must not be null; an empty title hides the title view, the button texts are string
     * resource ids.
     */
    public void initData(DoubleFlatBtnBean bean) {
        setTitleString(bean.getTitleString());
        // setText with an int treats the value as a string resource id; 0 or an unknown id throws
        // Resources.NotFoundException.
        tvBottom.getLeftButton().setText(bean.getLeftBtnStringId());
        tvBottom.getRightButton().setText(bean.getRightBtnStringId());
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "show()");
        super.show();
        // super.show has already run, so a null window leaves the dialog showing at its default
        // size.
        Window window = getWindow();
        if (window == null) {
            LogUtil.e(TAG, "error , window = null !");
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 填充全屏
        // Zero padding on the decor view, together with the MATCH_PARENT size, lets the content
        // reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
    }

    public DoubleFlatButton getBottomBtn() {
        return tvBottom;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTitleString(CharSequence titleString) {
        if (TextUtils.isEmpty(titleString)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleString);
        }
    }
}

/*
 * A full-screen dialog that shows a download prompt with a two-button bar at the bottom. The
 * constructors choose a theme, inflate the layout and bind the views. initData then fills the
 * message and the button labels. Callers attach button actions through getBottomBtn, because the
 * dialog sets no click handlers of its own.
 */
package com.brirevan.plugin.personal.widget.dialog;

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
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.constants.Constants;
import com.brirevan.ui.widget.button.DoubleFlatButton;

public class DownloadTipDialog extends Dialog {

    public static final String TAG = "DownloadTipDialog";
    public DoubleFlatButton tvBottom;
    public Context mContext;

    public RelativeLayout rlRoot;
    public TextView tvTitle; //标题
    public TextView tvContent; //提示内容

    public DownloadTipDialog(@NonNull Context context, boolean forbidSwipeExit) {
        // forbidSwipeExit only chooses between the two dialog styles.
        this(context, forbidSwipeExit ? R.style.dialog_default_style_forbidSwipe : R.style.dialog_default_style);
    }

    public DownloadTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The content view must be set before initView, or its findViewById calls find nothing.
        super.setContentView(R.layout.dialog_download_tip);
        this.mContext = context;
        initView();
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "show()--");
        super.show();

        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            LogUtil.e(TAG, "error , window = null !");
            // Returns after super.show(), so the dialog stays visible at its default size.
            return;
        }
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        LogUtil.i(TAG, "dismiss()");
        super.dismiss();
    }

    private void initView() {
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root_normal_dialog_with_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvBottom = (DoubleFlatButton) findViewById(R.id.btn_bottom_with_title);
    }

    public DoubleFlatButton getBottomBtn() {
        return tvBottom;
    }

    /**
     * The string for titleResId is formatted into download_dec_format_new. The left button becomes
     * cancel, and the right becomes go-to-download with the green background. tvTitle is not
     * touched here.
     */
    public void initData(int titleResId) {
        setContentString(mContext.getString(
                R.string.download_dec_format_new, mContext.getString(titleResId)));
        tvBottom.getLeftButton().setText(R.string.cancel);
        tvBottom.getRightButton().setText(R.string.go_to_download);
        tvBottom.setRightBgColorIdArray(Constants.GREEN_BUTTON);
    }


    public void setContentString(CharSequence string) {
        LogUtil.d(TAG, "setContentString = " + string);
        // Null or empty text hides the content view with GONE, so it takes no layout space.
        if (TextUtils.isEmpty(string)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(string);
        }
    }

}

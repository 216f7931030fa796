/*
 * Full-screen dialog built from the like-tip layout. Its bottom DoubleFlatButton is handed to
 * callers through getBottomBtn so they can attach their own actions. The boolean constructor only
 * picks one of two theme styles and delegates to the themed constructor, which inflates the layout
 * and binds the button.
 */
package com.brirevan.business.personalcenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.brirevan.log.LogUtil;
import com.brirevan.ui.widget.button.DoubleFlatButton;

import e.k.c.a.R;

public class PersonalLikeTipDialog extends Dialog {
    public static final String TAG = "PersonalLikeTipDialog";

    public Context mContext;

    public DoubleFlatButton tvBottom;

    public PersonalLikeTipDialog(@NonNull Context context, boolean isSwipe) {
        this(context, isSwipe ? R.style.dialog_default_style_forbidSwipe : R.style.dialog_default_style);
    }

    public PersonalLikeTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        super.setContentView(R.layout.dialog_personal_like_tip);
        mContext = context;
        initView();
    }

    private void initView() {
        // This must run after setContentView, otherwise findViewById finds nothing and the button
        // is null.
        tvBottom =  (DoubleFlatButton) findViewById(R.id.btn_bottom_close_like_cofirm);
    }

    @Override
    public void dismiss() {
        LogUtil.i(TAG, "dismiss()");
        super.dismiss();
    }

    public DoubleFlatButton getBottomBtn(){
        return tvBottom;
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "show()--");

        // Window attributes are applied after super.show(), overriding the theme's size on each
        // show. Clearing the decor view padding lets the content reach the screen edges.
        super.show();
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //设置大小
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setAttributes(lp);
        }else {
            LogUtil.e(TAG, "error , window = null !");
        }
    }
}

/*
 * Null-safe show and dismiss helpers, plus factories for the two dialog types. Each factory builds
 * the dialog with the bean's swipe flag and then fills it with initData. makePrivacyDialog builds
 * the privacy flow on the double-button dialog: it supplies the texts, blocks cancelling, and
 * wires both buttons to dismiss first and then call back.
 */
package com.brirevan.ui.widget.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.brirevan.ui.widget.R;
import com.brirevan.ui.widget.dialog.DoubleFlatBtnDialog;
import com.brirevan.ui.widget.dialog.LongSolidBtnDialog;
import com.brirevan.ui.widget.dialog.bean.noIcon.DoubleFlatBtnBean;
import com.brirevan.ui.widget.dialog.bean.noIcon.LongSolidBtnBean;
import com.brirevan.ui.widget.privacy.IPrivacyDialogListener;

/**
 * 弹窗工具
 */
public class DialogUtil {

    public static void showDialog(Dialog dialog) {
        // A dialog that is already showing is skipped, so show is never called on it twice; null
        // is ignored.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static LongSolidBtnDialog makeLongSolidBtnDialog(Context context, LongSolidBtnBean bean) {
        LongSolidBtnDialog dialog = new LongSolidBtnDialog(context, bean.isForbidSwipeToDismiss());
        dialog.initData(bean);
        return dialog;
    }

    public static DoubleFlatBtnDialog makeDoubleFlatBtnDialog(Context context, DoubleFlatBtnBean bean) {
        DoubleFlatBtnDialog dialog = new DoubleFlatBtnDialog(context, bean.isForbidSwipeToDismiss());
        dialog.initData(bean);
        return dialog;
    }

    /**
     * 隐私协议弹窗：左拒绝、右同意，点击后回调并关闭；不能滑动或返回键关闭
     */
    public static Dialog makePrivacyDialog(Activity activity, final IPrivacyDialogListener listener) {
        // getH5Domain is called once here, so its value is fixed into the text for the dialog's
        // whole life.
        final DoubleFlatBtnDialog dialog = makeDoubleFlatBtnDialog(activity, new DoubleFlatBtnBean(activity, true,
                activity.getString(R.string.ui_privacy_dialog_content, listener.getH5Domain()),
                R.string.ui_privacy_refuse, R.string.ui_privacy_allow));
        dialog.setCancelable(false);
        dialog.getBottomBtn().getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the callback can finish the activity or
                // open another dialog without this one still on screen.
                dismissDialog(dialog);
                listener.refuse();
            }
        });
        // The listener goes on the right area, not on the right text, so a tap in the gradient
        // area counts as accepting.
        dialog.getBottomBtn().getRightArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
                listener.allow();
            }
        });
        return dialog;
    }
}

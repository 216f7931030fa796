/*
 * Shows a two-page full-screen upgrade prompt built from an UpgradePromptBean, reusing one title,
 * one description and one confirm button for both pages. onCreate binds the views and fills page
 * one. Tapping the button swaps in the second page's text and a new listener, and tapping again
 * dismisses. Every dismiss call reports onCheckFinish to the optional callback, and each show
 * passes false to ShareTool.setCheckUpgrade.
 */
package com.brirevan.business.personalcenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.business.personalcenter.serve.bean.UpgradePromptBean;
import com.brirevan.log.LogUtil;
import com.brirevan.ui.widget.button.LongSolidButton;

import app.util3.ShareTool;
import com.brirevan.common.util.DensityUtil;
import personal.AppResource;

public class UpgradeInfoDialog extends Dialog {

    public static final String TAG = "UpgradeInfoDialog";

    public ImageView biuIcon;
    public LongSolidButton confirmButton;
    public LongSolidButton saveBiu;
    public RelativeLayout upgradeRuleRoot;
    public ImageView upgradeRueIcon;

    public Context mContext;
    public TextView upgradeTitle;
    public TextView upgradeDesc;
    public TextView biuDesc;
    public TextView biuCount;
    public TextView upgradeRule;
    /**
     * Both entries name the same color resource, and onCreate hands this array to both buttons.
     */
    public static final int[] BLUE_BUTTON = {
            AppResource.ColorRes.color_ff2990FF, AppResource.ColorRes.color_ff2990FF};
    public UpgradeResultCallback callback;
    public UpgradePromptBean upgradePromptBean;
    /**
     * Views are not bound here. They stay null until onCreate runs, which Android triggers on the
     * first show, so the public view fields must not be touched before then. A null bean or
     * callback is accepted.
     */
    public UpgradeInfoDialog(@NonNull Context context, UpgradePromptBean upgradePromptBean, UpgradeResultCallback callback) {
        super(context, AppResource.StyleRes.dialog_default_style_Full_Screen);
        this.mContext = context;
        this.upgradePromptBean = upgradePromptBean;
        this.callback = callback;
    }

    /**
     * Relies on onCreate having bound upgradeTitle, upgradeDesc and confirmButton first.
     */
    private void initData(){
        LogUtil.i(TAG, "initData, upgradePromptBean = " + upgradePromptBean);
        // Without a bean there is nothing to show, so the dialog closes as soon as it shows (a
        // dismiss before then is ignored) and the callback still fires through dismiss.
        if (upgradePromptBean == null) {
            getWindow().getDecorView().post(this::dismiss);
            return;
        }

        // 第一页的数据
        upgradeTitle.setText(upgradePromptBean.getUpgradeTitle());
        upgradeDesc.setText(upgradePromptBean.getUpgradeDescribe());
        confirmButton.getTv().setText(mContext.getString(AppResource.StringRes2.string_next_page));
        // Page one's listener leads to page two instead of closing.
        confirmButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                LogUtil.i(TAG, "pass upgrade prompt");
                showBiuDescribe();
            }
        });
    }

    private void showBiuDescribe() {
        upgradeTitle.setText(upgradePromptBean.getMotionBiuTitle());
        upgradeDesc.setText(upgradePromptBean.getMotionBiuDescribe());
        // The cast assumes confirmButton's parent in dialog_upgrade_info is a RelativeLayout,
        // otherwise this throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) confirmButton.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(mContext, 114f);
        // Setting the edited params back is what makes the new width apply.
        confirmButton.setLayoutParams(layoutParams);
        confirmButton.getTv().setText(mContext.getString(AppResource.StringRes2.str_enter_personal));
        // Replaces page one's listener, so a second tap closes the dialog instead of reapplying
        // page two.
        confirmButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG, "pass Biu Describe");
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        LogUtil.i(TAG, "dismiss()");
        // The window is dismissed before the callback runs, and the callback fires on every call
        // here, not just the first.
        super.dismiss();
        if (callback != null) {
            callback.onCheckFinish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResource.LayoutRes2.dialog_upgrade_info);

        upgradeTitle = (TextView) findViewById(AppResource.IdRes.tv_upgrade_title);
        upgradeDesc = (TextView) findViewById(AppResource.IdRes.tv_upgrade_desc);
        confirmButton = (LongSolidButton) findViewById(AppResource.IdRes.btn_upgrade_confirm);
        saveBiu = (LongSolidButton) findViewById(AppResource.IdRes.btn_save_biu);
        confirmButton.setBgColorIdArray(BLUE_BUTTON);
        saveBiu.setBgColorIdArray(BLUE_BUTTON);

        upgradeRuleRoot = (RelativeLayout) findViewById(AppResource.IdRes.rl_rule_root);
        upgradeRule = (TextView) findViewById(AppResource.IdRes.tv_upgrade_rule);
        upgradeRueIcon = (ImageView) findViewById(AppResource.IdRes.iv_upgrade_rule_icon);

        biuIcon = (ImageView) findViewById(AppResource.IdRes.iv_show_biu);
        biuCount = (TextView) findViewById(AppResource.IdRes.tv_upgrade_biu_count);
        biuDesc = (TextView) findViewById(AppResource.IdRes.tv_biu_desc);

        // Must come after the lookups above, since it writes to those views.
        initData();
    }

    /**
     * Notified after each dismiss, whether the user went through both pages or the bean was null.
     */
    public interface UpgradeResultCallback {
        void onCheckFinish();
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "dismiss()");
        super.show();
        // Runs after super.show on every show call, including when the same dialog is shown again.
        ShareTool.setCheckUpgrade(mContext, false);
    }

}

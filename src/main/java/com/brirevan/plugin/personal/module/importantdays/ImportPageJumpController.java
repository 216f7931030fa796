/*
 * Page variant whose button carries the add-day label and opens the other app's important-days
 * screen, or a not-installed dialog. It does this instead of posting the next-page event, and it
 * skips the dark overlay.
 */
package com.brirevan.plugin.personal.module.importantdays;

import android.content.Context;
import android.view.View;

import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.util.StartUtil;

import com.brirevan.plugin.personal.util.PersonalUtil;

/**
 * 页面内容
 * 如果未安装时光管家则点击弹出未安装提示
 */

public class ImportPageJumpController extends ImportPageController{
    public ImportPageJumpController(Context context) {
        super(context);
    }

    @Override
    public void onButtonClick() {
        if(!PersonalUtil.isAppInstalled(context,"com.brirevan.timemanager")){
            StartUtil.showNoInstallDialog(context,"com.brirevan.timemanager",R.string.str_time_master);
        }else{
           StartUtil.startActivity(context,"com.brirevan.timemanager","com.brirevan.timemanager.activity.ImportDayActivity", R.string.str_important_days);
        }
    }

    @Override
    public void onFindView(View itemView) {
        super.onFindView(itemView);
        // The super call has already shown the button and set the next-page label, so the label
        // set here replaces it.
        getButtonView().setVisibility(View.VISIBLE);
        //修改按钮文字
        getButtonView().getTv().setText(context.getString(R.string.add_day));

    }

    @Override
    public boolean isShowAlphaView(){
        return false;
    }
}

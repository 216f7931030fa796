/*
 * Page variant with no next-page button and no dark overlay: it hides the button the parent just
 * showed and returns false to skip the overlay.
 */
package com.brirevan.plugin.personal.module.importantdays;

import android.content.Context;
import android.view.View;

/**
 * description：ImportFullPageController，其与ImportPageController的不同在于前者无按钮，后者有按钮
 *
 */

public class ImportFullPageController extends ImportPageController {

    public ImportFullPageController(Context context) {
        super(context);
    }

    @Override
    public void onFindView(View itemView) {
        super.onFindView(itemView);
        getButtonView().setVisibility(View.GONE);
    }

    @Override
    public boolean isShowAlphaView(){
        return false;
    }

}

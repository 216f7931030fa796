/*
 * The same page as its parent, except that the add button is hidden right after the views are
 * found.
 */
package com.brirevan.plugin.personal.module.todo;

import android.content.Context;
import android.view.View;

public class TodoFullPageController extends TodoPageController {
    public TodoFullPageController(Context context) {
        super(context);
    }

    @Override
    public void onFindView(View rootView) {

        super.onFindView(rootView);
        getButtonView().setVisibility(View.GONE);
    }
}

/*
 * Empty-state view for important days that reuses the to-do empty layout and, after the parent
 * finds its views, sets its own image and hint text; super must run first so those views exist.
 */
package com.brirevan.plugin.personal.module.importantdays;

import android.content.Context;
import android.view.View;

import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.module.todo.TodoPageEmptyController;

public class ImportEmptyController extends TodoPageEmptyController {
    public ImportEmptyController(Context context) {
        super(context);
    }

    @Override
    public void onFindView(View itemView) {
        super.onFindView(itemView);
        getImageView().setImageResource(R.drawable.ic_timemaster_day_middle);
        getTextView().setText(R.string.import_tip);
    }
}

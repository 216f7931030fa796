/*
 * Important-day content controller that only swaps in a larger item layout; the view lookup, text
 * building and display are inherited, so the layout must hold the same view IDs.
 */
package com.brirevan.plugin.personal.module.importantdays;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevan.plugin.personal.R;

public class ImportContentBigController extends ImportContentController {



    public ImportContentBigController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup layout, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_import_content_big, layout, false);
    }

}

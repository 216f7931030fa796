/*
 * Renders one important-day record as three text lines: day count, description and target date.
 * setData builds the texts into the shared ImportContentData holder, and onFindView binds the
 * three text views. onShow then copies the holder's texts into those views, so both setData and
 * onFindView must run before onShow shows a record.
 */
package com.brirevan.plugin.personal.module.importantdays;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bean.ImportDb;
import com.brirevan.plugin.personal.util.IData;
import com.brirevan.plugin.personal.widget.BaseItemViewController;
import com.brirevan.plugin.personal.widget.TimeManagerUtil;

/**
 * info：重要日内容
 */

public class ImportContentController extends BaseItemViewController implements IData<ImportDb>{
    /**
     * Created once and refilled by every setData call, so one controller can be rebound to a new
     * record.
     */
    public final ImportContentData importContentData = new ImportContentData();

    public TextView day;
    public TextView desc;
    public TextView date;
    public ImportDb importDb;

    public ImportContentController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup layout, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_import_content, layout, false);
    }

    @Override
    public void onFindView(View itemView) {
        day = (TextView) itemView.findViewById(R.id.item_import_content_day);
        desc = (TextView) itemView.findViewById(R.id.item_import_content_desc);
        date = (TextView) itemView.findViewById(R.id.item_import_content_date);
    }

    @Override
    public void onShow() {
        if (importContentData == null){
            return;
        }
        day.setText(importContentData.getDayContent());
        desc.setText(importContentData.getDescContent());
        date.setText(importContentData.getDateContent());

    }

    @Override
    public ImportDb getData() {
        return importDb;
    }

    @Override
    public void setData(ImportDb data) {
        this.importDb = data;

        // The sign of diff picks the wording and its absolute value is the shown number: diff -3
        // shows "3" with the pass text, while diff 0 or more uses the still text.
        long diff = TimeManagerUtil.computeImportDay(System.currentTimeMillis(), data.getYear(), data.getMonth(), data.getDay());
        String dayText = String.valueOf(Math.abs(diff));
        StringBuilder descTextBuilder = new StringBuilder();
        descTextBuilder.append(data.getTitle()).append(" ");
        if (diff>=0){
            descTextBuilder.append(context.getString(R.string.still));
        }else{
            descTextBuilder.append(context.getString(R.string.pass));
        }
        String descText = descTextBuilder.toString();
        // Month and day are appended as plain ints, so single digits are not zero-padded; the
        // label and date are joined with a colon.
        String dateText = context.getString(R.string.target_day)+":"+data.getYear()+"-"+data.getMonth()+"-"+data.getDay();

        importContentData.setDayContent(dayText);
        importContentData.setDescContent(descText);
        importContentData.setDateContent(dateText);
        importContentData.setBackground(data.getBackground());
    }
}

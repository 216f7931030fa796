/*
 * Stacks several child controllers vertically in one linear layout and makes the whole list open
 * the external app's to-do screen when tapped. The children come from setData and are only laid
 * out when show runs; with no children set, show does nothing.
 */
package com.brirevan.plugin.personal.module.todo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.util.IData;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.widget.BaseItemViewController;

import com.brirevan.plugin.personal.util.PersonalUtil;

import java.util.List;

public class TodoListController extends BaseItemViewController implements IData<List<BaseItemViewController>> {

    public LinearLayout layout;
    public List<BaseItemViewController> controllers;

    public TodoListController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_to_do_list, parent, false);
    }

    @Override
    public void onFindView(View rootView) {
        layout = (LinearLayout) rootView.findViewById(R.id.item_to_do_list_layout);
    }

    @Override
    public void onShow() {
        if (controllers == null)
            return;
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Clearing first means a repeated show replaces the rows instead of appending duplicates;
        // each child's view is then fetched and shown in list order.
        layout.removeAllViews();
        for (int i = 0; i < controllers.size(); i++) {
            BaseItemViewController controller = controllers.get(i);
            layout.addView(controller.getView(layout, inflater));
            controller.show();
        }

        // Set again on every show, replacing the previous listener. It does the same install
        // check, launch and behaviour call as the holder's card click.
        layout.setOnClickListener(view -> {
            if (!PersonalUtil.isAppInstalled(context, "com.brirevan.timemanager")) {
                StartUtil.showNoInstallDialog(context, "com.brirevan.timemanager", R.string.str_time_master);
                return;
            }
            StartUtil.startActivity(context, "com.brirevan.timemanager", "com.brirevan.timemanager.activity.TodoActivity"
                    , R.string.str_time_master);
            PerShowBehavior.qchTodoActive();
        });
    }

    @Override
    public List<BaseItemViewController> getData() {

        return this.controllers;
    }

    @Override
    public void setData(List<BaseItemViewController> data) {
        this.controllers = data;
    }
}

/*
 * One pager page: a frame that hosts a single content controller, plus an add button that opens
 * the external app's to-do screen or an install prompt when the app is missing. The hosted
 * controller is set through setData, and it is inserted to fill the frame each time the page is
 * shown. The getters expose the found views to subclasses and callers, such as the full-page
 * variant that hides the button; they return null until onFindView has run.
 */
package com.brirevan.plugin.personal.module.todo;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.util.IData;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.widget.BaseItemViewController;
import com.brirevan.plugin.personal.widget.BottomFitImageView;
import com.brirevan.plugin.personal.widget.theme.ThemeLongSolidButton;

import com.brirevan.plugin.personal.util.PersonalUtil;

public class TodoPageController extends BaseItemViewController implements IData<BaseItemViewController>, View.OnClickListener{

    public BottomFitImageView bottomFitImageView;
    public ConstraintLayout pageLayout;
    public ThemeLongSolidButton btnView;
    public FrameLayout contentLayout;
    /**
     * Built from the constructor's context and used for the hosted controller, separate from the
     * inflater passed to onCreateView.
     */
    public final LayoutInflater inflater;
    public BaseItemViewController contentController;
    public View alpha;

    public View getAlpha() {
        return alpha;
    }

    public BottomFitImageView getBottomFitImageView() {
        return bottomFitImageView;
    }

    public ThemeLongSolidButton getButtonView() {
        return btnView;
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public ConstraintLayout getPageLayout() {
        return pageLayout;
    }


    public TodoPageController(Context context) {

        super(context);
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View onCreateView(ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_todo_page, parent, false);
    }

    @Override
    public void onFindView(View rootView) {

        bottomFitImageView = (BottomFitImageView) rootView.findViewById(R.id.item_to_do_img);
        pageLayout = (ConstraintLayout) rootView.findViewById(R.id.page_layout);
        btnView = (ThemeLongSolidButton) rootView.findViewById(R.id.item_todo_page_btn);
        btnView.getTv().setTextSize(13);
        btnView.getTv().setText(R.string.add_todo);
        btnView.setOnClickListener(this);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.item_todo_page_layout);
        alpha = rootView.findViewById(R.id.item_to_do_alpha);
    }

    @Override
    public void onShow() {
        // Without a hosted controller, the frame keeps its previous contents.
        if (contentController == null)
            return;
        // Clearing first makes a repeated show replace the content rather than stack it; the
        // content is added at match_parent in both directions.
        contentLayout.removeAllViews();
        contentLayout.addView(contentController.getView(contentLayout, inflater),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        contentController.show();
    }

    /**
     * Launches the to-do screen, or shows the install dialog and stops if the app is not
     * installed.
     */
    public void onButtonClick(){
        if (!PersonalUtil.isAppInstalled(context, "com.brirevan.timemanager")) {
            StartUtil.showNoInstallDialog(context, "com.brirevan.timemanager", R.string.str_time_master);
            return;
        }
        StartUtil.startActivity(context, "com.brirevan.timemanager", "com.brirevan.timemanager.activity.TodoActivity"
                , R.string.str_time_master);
    }

    @Override
    public BaseItemViewController getData() {
        return contentController;
    }

    @Override
    public void setData(BaseItemViewController data) {
        contentController = data;
    }

    @Override
    public void onClick(View v) {
        // The button is the only view that registers this listener.
        if (v.getId() == btnView.getId()){
            onButtonClick();
        }
    }
}

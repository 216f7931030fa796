/*
 * Lists the apps the user has authorized and lets the user revoke one. onCreate sets the layout,
 * finds the views, then asks the presenter to load. The presenter answers through
 * showAuthorizeApps, showLoadError or onAuthorizeReleased. Tapping an item opens
 * ChoosePermissionActivity with its position and AppInfo. If that screen returns with the switch
 * off, releaseAuthorize is sent for that item's openId, and on success the item is removed from
 * appInfos and the list refreshed.
 */
package com.brirevan.business.personalcenter.module.authorizeapp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevan.business.personalcenter.module.authorizeapp.bean.AppInfo;
import com.brirevan.log.LogUtil;
import com.brirevan.resource.init.BasePersonalActivity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

import personal.AppResource;
import personal.authorize.app.ui.AuthorizeAppAdapter;
import personal.authorize.app.presenter.AuthorizeAppPresenter;
import personal.authorize.app.presenter.AuthorizeAppView;

import java.util.ArrayList;
import java.util.List;

/**
 * 授权页面
 */
public class AuthorizeAppActivity extends BasePersonalActivity<AuthorizeAppView, AuthorizeAppPresenter> implements
        View.OnClickListener, AuthorizeAppView {

    public static final String TAG = "PC_TAG_" + AuthorizeAppActivity.class.getSimpleName();

    public RecyclerView recyclerView;

    public ImageView noDataImage;
    public TextView loadFailView;
    public AuthorizeAppAdapter adapter;
    public String openId;
    /**
     * Starts empty and is replaced by the presenter's list in showAuthorizeApps; click positions
     * and returned positions index into it.
     */
    public List<AppInfo> appInfos = new ArrayList<AppInfo>();
    /**
     * Request code 10, matched in onActivityResult to recognize the ChoosePermissionActivity
     * result.
     */
    public int requestCode = 10;

    @Override
    public void initView() {
        // findViewById searches the content layout, so this must run after setContentView or the
        // views come back null.
        noDataImage = (ImageView) findViewById(AppResource.IdRes.iv_no_data);
        loadFailView = (TextView) findViewById(AppResource.IdRes.tv_load_fail);
        recyclerView = (RecyclerView) findViewById(AppResource.IdRes.rv_authorize_app);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData (){
        // Loading is asynchronous from this screen's view; results arrive through the
        // AuthorizeAppView callbacks below.
        presenter.init();
    }

    /**
     * 初始化RecyclerView
     */
    private void setupRecyclerView (){
        // Runs on every non-empty showAuthorizeApps, each time building a new adapter over the
        // current appInfos.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView .setLayoutManager(layoutManager);
        adapter = new AuthorizeAppAdapter(this, appInfos);
        recyclerView.setAdapter(adapter);
        // 1 is the vertical orientation, matching the vertical LinearLayoutManager above.
        DividerItemDecoration TAItemDecoration = new DividerItemDecoration(this, 1);
        TAItemDecoration.setDrawable(ContextCompat.getDrawable(
                this, AppResource.DrawableRes2.bg_rectangle_divider));
        recyclerView.addItemDecoration(TAItemDecoration);
        adapter.setListener(new AuthorizeAppAdapter.AppClickListener() {
            @Override
            public void onAppClick(int pos) {
                // Out-of-range positions are ignored; with 3 items, pos 3 or -1 opens nothing.
                if (pos < appInfos.size() && pos >= 0) {
                    Intent intent = new Intent(AuthorizeAppActivity.this,
                            ChoosePermissionActivity.class);
                    // Both keys must match what ChoosePermissionActivity reads; it sends the
                    // position back unchanged in its result.
                    intent.putExtra("authorize_position", pos);
                    intent.putExtra("bundle_app_info", appInfos.get(pos));
                    startActivityForResult(intent, requestCode);
                }
            }
        });
    }

    /**
     * 显示空数据的界面
     */
    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        noDataImage.setVisibility(View.VISIBLE);
        loadFailView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示列表的界面
     */
    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.GONE);
        loadFailView.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "requestCode = " + requestCode + ",resultCode = " + resultCode);
        // Both codes must match. ChoosePermissionActivity only sets RESULT_OK on back, so other
        // exits return RESULT_CANCELED and are ignored.
        if (resultCode==RESULT_OK && this.requestCode ==requestCode) {
            // A missing "choose_authorize" extra defaults to true, which keeps the authorization.
            boolean choose_authorize = data.getBooleanExtra("choose_authorize", true);
            int pos = data.getIntExtra("authorize_position", -1);
            LogUtil.d(TAG, "checked " + choose_authorize+",pos = "+pos);
            // Example: switching off item 2 of 5 returns pos 2, so releaseAuthorize is called with
            // item 2's openId, null, and 2. A pos of -1 or 5 is skipped.
            if (!choose_authorize && pos != -1 && appInfos!=null && appInfos.size()>pos) {
                //取消该授权项的授权
                presenter.releaseAuthorize(appInfos.get(pos).getOpenId(), null, pos);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must exist before initData, since the presenter's callbacks write into them.
        super.onCreate(savedInstanceState);
        setContentView(AppResource.LayoutRes2.activity_authorize_app);
        initView();
        initData();
    }

    @Override
    public void onAuthorizeReleased(boolean isSuccess, int pos) {
        if (isSuccess) {
            // pos is an int, so this calls List.remove(int) and removes by index, not by object.
            appInfos.remove(pos);
            // Once the last item is removed, the screen switches to the empty state with the
            // no-app image and text.
            if (appInfos != null && appInfos.size() != 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
                showEmptyState();
                noDataImage.setImageResource(AppResource.DrawableRes2.ic_no_application);
                loadFailView.setText(AppResource.StringRes2.string_no_app);
            }
        } else {
            // On failure the list is left unchanged and only a toast is shown.
            Toast.makeText(this, getString(AppResource.StringRes2.string_update_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showAuthorizeApps(List<AppInfo> appInfos) {
        // A null or empty list shows the empty state and keeps the previous appInfos; otherwise
        // the new list replaces it and the list view is rebuilt.
        if (appInfos == null || appInfos.size() == 0) {
            showEmptyState();
            noDataImage.setImageResource( AppResource.DrawableRes2.ic_no_application);
            loadFailView.setText(AppResource.StringRes2.string_no_app);
        } else {
            this.appInfos = appInfos;
            setupRecyclerView();
            showList();
        }

    }

    @Override
    public void showLoadError(String errorCodes) {
        showEmptyState();
        noDataImage.setImageResource(AppResource.DrawableRes2.ic_load_fail);
        // An error string containing "1003" shows the frequent-request text. Any other string,
        // including null or empty, shows the sync-failure text.
        if (!TextUtils.isEmpty(errorCodes) && errorCodes.contains("1003")) {
            loadFailView.setText(AppResource.StringRes2.frequent_request);
        } else {
            loadFailView.setText(AppResource.StringRes2.string_sync_fail);
        }
    }

    @Override
    public AuthorizeAppPresenter createPresenter() {
        // Binds the presenter to this activity as its AuthorizeAppView.
        return new AuthorizeAppPresenter(this);
    }
}

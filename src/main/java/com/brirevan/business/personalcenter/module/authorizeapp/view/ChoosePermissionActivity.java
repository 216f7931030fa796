/*
 * Shows one authorized app's name, icon and scope text together with a switch, and sends the
 * switch state back to AuthorizeAppActivity. The position and AppInfo come from the launching
 * intent. The scope list is read as JSON from shared storage, and its names are joined into a
 * formatted string resource. The result is set only in onBackPressed, so the switch state is
 * reported only when the user leaves with back.
 */
package com.brirevan.business.personalcenter.module.authorizeapp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirevan.business.personalcenter.module.authorizeapp.bean.AppInfo;
import com.brirevan.business.personalcenter.util.MyRoundImageView;
import com.brirevan.log.LogUtil;
import com.brirevan.resource.serve.bean.AuthScopeInfo;
import com.brirevan.ui.widget.item.clickScale.RightSwitchItem;
import com.brirevan.utils.storage.SharedManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import personal.AppResource;

import java.util.List;

/**
 * 选择授权项
 */
public class ChoosePermissionActivity extends Activity {

    public static final String TAG = "PC_TAG_" + ChoosePermissionActivity.class.getSimpleName();
    /** 应用的icon */
    public MyRoundImageView appIcon;
    /** 应用的名称 */
    public TextView appNameText;
    /** 提示被授权应用可以获得什么信息的Text */
    public TextView markText;
    /** 选择是否授权的Switch */
    public RightSwitchItem permissionSwitch;
    /** 应用的信息对象 */
    public AppInfo appInfo;
    /** RecyclerView点击的单个item的position */
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // bindAppInfo writes into them.
        setContentView(AppResource.LayoutRes2.activity_choose_premission);
        /** 一系列初始化操作 */
        initView();
        bindAppInfo();
    }

    /** 初始化UI控件*/
    private void initView() {
        appIcon = (MyRoundImageView) findViewById(AppResource.IdRes.iv_app_icon);
        appNameText = (TextView) findViewById(AppResource.IdRes.tv_app_name);
        markText = (TextView) findViewById(AppResource.IdRes.tv_mark);
        permissionSwitch = (RightSwitchItem)findViewById(AppResource.IdRes.rsi_permission);
        permissionSwitch.getTextView().setText(getString(AppResource.StringRes2.string_permission_choose));
        // the app comes from the list of authorized apps: back keeps it so unless switched off
        permissionSwitch.getSwitchButton().setChecked(true);
    }

    /**
     * 显示被授权应用的名称和图标字样
     */
    private void bindAppInfo (){
        // Defaults to -1 when missing; AuthorizeAppActivity skips a -1 position.
        position = getIntent().getIntExtra("authorize_position", -1);
        // Null if the extra is missing, in which case the default name string and an empty icon
        // are used below.
        appInfo = getIntent().getParcelableExtra("bundle_app_info");
        List<AuthScopeInfo> scopeInfoList = loadScopeList();
        String strContent = buildScopeText(scopeInfoList);
        LogUtil.d(TAG, "appInfo == " + appInfo);
        String name;
        String icon;
        if (appInfo == null) {
            LogUtil.d(TAG, "jump activity parameter went wrong");
            name = ChoosePermissionActivity.this.getString(AppResource.StringRes2.string_default_name);
            icon = "";
        } else {
            name = appInfo.getAppName();
            icon = appInfo.getIcon();
        }
        // When there is no scope list, markText keeps whatever text the layout gave it.
        if(!TextUtils.isEmpty(strContent)){
            markText.setText(strContent);
        }
        // Caches the transformed image on disk. The same drawable serves as placeholder and as
        // error image, and corners are rounded with radius 30.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(AppResource.DrawableRes2.ic_shop_failure)
                .error(AppResource.DrawableRes2.ic_shop_failure)
                .transforms(new RoundedCorners(30));
        Glide.with(this).load(icon).apply(options)
                .into(appIcon);
        appNameText.setText(name);
    }

    @Override
    public void onBackPressed() {
        Intent intent  = new Intent();
        // The switch state goes back under "choose_authorize", and the position is echoed
        // unchanged so the caller knows which item it applies to.
        intent.putExtra("choose_authorize", permissionSwitch.getSwitchButton().isChecked());
        intent.putExtra("authorize_position", position);
        // Set before super.onBackPressed finishes the activity, so the caller receives RESULT_OK
        // with these extras.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * 加载授权范围列表
     */
    public List<AuthScopeInfo> loadScopeList() {
        // Reads the "sp_scope_list" entry; a missing or empty value makes this method return null.
        String strJson = SharedManager.getInstance(this).getString(
                "sp_scope_list", "");
        if (!TextUtils.isEmpty(strJson)) {
            // TypeToken supplies the generic List<AuthScopeInfo> type that Gson needs to build
            // typed elements.
            return new Gson().fromJson(strJson, new TypeToken<List<AuthScopeInfo>>(){}.getType());
        }
        return null;
    }

    /**
     * 构建授权内容文本
     * @param scopeInfoList 授权范围信息列表
     */
    public String buildScopeText(List<AuthScopeInfo> scopeInfoList) {
        // A null or empty list gives null, so bindAppInfo leaves markText unchanged.
        if (scopeInfoList == null || scopeInfoList.size() == 0) {
            return null;
        }
        StringBuilder strListScope = new StringBuilder();
        for (AuthScopeInfo info : scopeInfoList) {
            // Names are joined with no separator, so "A" and "B" become "AB".
            strListScope.append(info.getScopeName());
        }
        // Inserts the joined names into the placeholder of the string_allow_content resource.
        return String.format(getString(AppResource.StringRes2.string_allow_content),
                strListScope.toString());
    }
}

/*
 * Shows one friend's detail page by hosting a MainPluginView inside a themed content frame. start
 * launches it with the friend's watch id. onCreate builds the frame, then initData reads that id,
 * initialises the personal library and attaches the plugin view. Each later lifecycle callback is
 * forwarded to the plugin view when it exists.
 */
package com.brirevan.business.personalcenter.module.friends.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.PersonalLibApp;
import com.brirevan.plugin.personal.module.MainPluginView;
import com.brirevan.resource.init.BasePersonalActivity;
import com.brirevan.themelib.client.BackgroundApi;

import app.shared.personal.center.R;
import personal.friend.detail.FriendDetailPresenter;
import personal.friend.detail.FriendDetailView;

/**
 * 好友详情页
 *
 */
public class FriendDetailActivity extends BasePersonalActivity<FriendDetailView, FriendDetailPresenter>
        implements FriendDetailView {
    public static final String TAG = "FriendDetailActivity";

    public MainPluginView pluginView;
    public FrameLayout contentLayout;

    public String watchId;

    /**
     * Does nothing for a null context or an empty id, so this path only opens the page with an id
     * to show.
     */
    public static void start(Context context, String watchId) {
        if (context == null || TextUtils.isEmpty(watchId)) {
            return;
        }
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra("watch_id", watchId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        watchId = getIntent().getStringExtra("watch_id");
        LogUtil.d(TAG, "initData() called ：mWatchId = " + watchId);

        // Closes the page before the plugin view is created, which is why each lifecycle forward
        // checks pluginView for null.
        if (TextUtils.isEmpty(watchId)) {
            finish();
            return;
        }

        PersonalLibApp.getInstance().init(this, false);

        pluginView = new MainPluginView(this, 2, watchId);
        // contentLayout is assigned in initView, so onCreate must call initView before initData.
        contentLayout.addView(pluginView);
        pluginView.onFlingSwitch(true);
    }

    @Override
    public void initView() {
        contentLayout = (FrameLayout) findViewById(R.id.fl_content);
        // Uses the current theme background when one is available and a bundled default drawable
        // otherwise.
        Drawable currentBackground = BackgroundApi.getInstance(this).getCurrentBackground();
        if (currentBackground == null) {
            contentLayout.setBackgroundResource(R.drawable.ic_main_default_bg);
        } else {
            contentLayout.setBackground(currentBackground);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_friend_detail);

        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pluginView != null) {
            pluginView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pluginView != null) {
            pluginView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pluginView != null) {
            pluginView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (pluginView != null) {
            pluginView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (pluginView != null) {
            pluginView.onStop();
        }
    }

    @NonNull
    @Override
    public FriendDetailPresenter createPresenter() {
        // The presenter is given this activity, which implements FriendDetailView.
        return new FriendDetailPresenter(this);
    }
}

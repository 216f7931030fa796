/*
 * Shows the details of one badge. onCreate sets a layout, and initView then replaces it with a
 * layout inflated under the plugin theme and looks up the views. parseBadgeFromIntent then parses
 * the badge JSON from the intent and, on success, stores it and calls initData to fill those
 * views. initData needs both the bound views and a non-null badgeResp, and onCreate keeps that
 * order. If the JSON extra is missing or empty, nothing is filled in.
 */
package com.brirevan.business.personalcenter.personal_cardwidget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.listenter.PluginGlideRequestListener;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeResp;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.resource.init.BasePersonalActivity;
import com.brirevan.utils.encode.JSONUtil;

import com.brirevan.architecture.mvp.core.BasePresenter2;
import com.brirevan.architecture.mvp.core.BaseView;
import personal.AppResource;
import app.personalcenter.medal.MedalConstants;

import java.util.concurrent.Callable;

import rx.Subscriber;
import rx.Observable;
import rx.functions.Func0;

public class ActivityShowMedalDetail extends BasePersonalActivity<BaseView, BasePresenter2<BaseView>> implements BaseView {

    public TextView badgeNameText;
    public TextView introductionText;
    public TextView activeTimeText;
    public TextView friendCountText;
    public TextView accessDescText;
    public ImageView badgeBehindImage;
    public ImageView badgeImage;
    public FrameLayout badgeFrame;

    /**
     * Set only in the parse subscriber's onNext; it is null before that, and initData reads it
     * without a check.
     */
    public BadgeResp badgeResp;

    public static final String TAG = "per_plugin_BadgeDetailDialog";

    /**
     * The presenter has no badge logic; all loading happens in this activity.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return new BasePresenter2<>();
    }

    @Override
    public void initData() {
        LogUtil.d(TAG, "initData : mBadgeResp = [" + badgeResp + "]");

        int badgeBehind;
        // A status of 1 picks the coloured background ring, and any other value picks the gray
        // one.
        if (badgeResp.getStatus() == 1) {
            badgeBehind = R.drawable.ic_badge_behind;
        } else {
            badgeBehind = R.drawable.ic_badge_behind_gray;
        }
        badgeBehindImage.setImageResource(badgeBehind);
        // If the icon URL is empty, loadImage returns early and the placeholder is never applied,
        // so the image view keeps what the layout gives it.
        loadImage(badgeResp.getIcon(), badgeImage, R.drawable.ic_badge_none);

        badgeNameText.setText(badgeResp.getName());
        introductionText.setText(badgeResp.getIntroduction());
        String activeTime = badgeResp.getActiveTime();
        // A null or empty active time is replaced by the "not active" string, which is still
        // passed through the active-time format.
        if (TextUtils.isEmpty(activeTime)) {
            activeTime = getString(R.string.badge_not_active);
        }
        activeTimeText.setText(getString(R.string.badge_active_time_format, activeTime));
        // The count is turned into a string so its length can bound the coloured range. For
        // example, 12 gives "12", so characters 0 to 2 of the formatted text are coloured.
        String friendCount = badgeResp.getFriendCount() + "";
        friendCountText.setText(getString(R.string.badge_friend_count_format, friendCount));
        PersonalUtil.setTextPartColor(this, 0, friendCount.length(),
                R.color.color_0cabff, friendCountText);

        accessDescText.setText(badgeResp.getAccessDesc());
    }

    @Override
    public void initView() {
        // The same flag is passed as both value and mask, which turns on only that flag and leaves
        // the other window flags unchanged.
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }
        // Wrapping the context in PluginAppTheme makes the inflated views resolve their attributes
        // against the plugin theme rather than the activity's own theme.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.PluginAppTheme);
        LayoutInflater inflater = LayoutInflater.from(contextThemeWrapper);
        View view = inflater.inflate(R.layout.dialog_badge_detail, null);
        // This replaces the layout set in onCreate, so findViewById below searches this inflated
        // tree.
        setContentView(view);

        badgeNameText = (TextView) findViewById(R.id.tv_badge_name);
        introductionText = (TextView) findViewById(R.id.tv_introduction);
        activeTimeText = (TextView) findViewById(R.id.tv_active_time);
        friendCountText = (TextView) findViewById(R.id.tv_friend_count);
        accessDescText = (TextView) findViewById(R.id.tv_access_desc);

        badgeBehindImage = (ImageView) findViewById(R.id.iv_badge_behind);
        badgeImage = (ImageView) findViewById(R.id.iv_badge);
        badgeFrame = (FrameLayout) findViewById(R.id.fl_badge);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView replaces this content view right away.
        setContentView(AppResource.LayoutRes2.activity_medal_detail);
        initView();
        // This must run after initView, because a successful parse calls initData, which writes
        // into the views bound there.
        parseBadgeFromIntent();
    }

    private void parseBadgeFromIntent() {
        String json = getIntent().getStringExtra(MedalConstants.jsonKey);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The raw Callable cast adapts the Func0 to fromCallable. No scheduler is given, so the
        // parse and initData run on the calling thread while subscribe executes, still inside
        // onCreate. An exception thrown during parsing reaches onError and is only logged.
        Observable.fromCallable((Callable) new Func0<BadgeResp>() {
            @Override
            public BadgeResp call() {
                return JSONUtil.fromJson(json, BadgeResp.class);
            }
        }).subscribe(new Subscriber<BadgeResp>() {
            @Override
            public void onNext(BadgeResp badgeResp) {
                ActivityShowMedalDetail.this.badgeResp = badgeResp;
                initData();
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.e(TAG, "error", throwable);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Glide is bound to this activity's lifecycle. The URL is trimmed before loading, and the
     * placeholder shows while the request is pending.
     */
    private void loadImage(String url, ImageView imageView, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.d(TAG, "showNetImg : url is null");
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(placeholder);
        //网络图
        Glide.with(ActivityShowMedalDetail.this).load(url.trim())
                .apply(requestOptions)
                .listener(new PluginGlideRequestListener())
                .into(imageView);

    }
}

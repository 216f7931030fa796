/*
 * A full-screen dialog that shows one badge: a backdrop that depends on the badge's status, plus
 * its icon, name, introduction, activation time, owner count and how it is obtained. The
 * constructor finds all the views and fills them straight away, so the badge stays the same for
 * the life of the dialog. show then stretches the window to fill its parent.
 */
package com.brirevan.plugin.personal.module.badge;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.listenter.PluginGlideRequestListener;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeResp;
import com.brirevan.plugin.personal.util.PersonalUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

/**
 * 神话勋章展示详情Dialog
 */
public class BadgeDetailDialog extends Dialog {

    public static final String TAG = "per_plugin_BadgeDetailDialog";
    public Context mContext;
    public BadgeResp mBadgeResp;

    public TextView mTvBadgeName;
    public TextView mTvIntroduction;
    public TextView mTvActiveTime;
    public TextView mTvFriendCount;
    public ImageView mIvBadge;
    public ImageView mIvBadgeBehind;
    public FrameLayout fl_badge;
    public TextView mTvAccessDesc;

    public BadgeDetailDialog(Context context, BadgeResp badgeResp) {
        super(context, R.style.dialog_default_style);

        // Both arguments must be non-null; requireNonNull throws NullPointerException before any
        // view is created.
        mContext = Objects.requireNonNull(context);
        mBadgeResp = Objects.requireNonNull(badgeResp);

        // initView must run first because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        if (getWindow() != null) {
            // Allows the lock screen to turn on while this window is visible and the screen is on.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }

        //使用带主题的上下文加载布局
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(mContext,
                R.style.PluginAppTheme);

        // Inflated through a ContextThemeWrapper so theme attributes in the layout resolve against
        // PluginAppTheme. The parent is null, so the root layout parameters are not applied at
        // this point.
        View contentView = LayoutInflater.from(contextThemeWrapper)
                .inflate(R.layout.dialog_badge_detail, null);
        setContentView(contentView);
        mTvBadgeName = findViewById(R.id.tv_badge_name);
        mTvIntroduction = findViewById(R.id.tv_introduction);
        mTvActiveTime = findViewById(R.id.tv_active_time);
        mTvFriendCount = findViewById(R.id.tv_friend_count);
        mTvAccessDesc = findViewById(R.id.tv_access_desc);
        mIvBadgeBehind = findViewById(R.id.iv_badge_behind);
        mIvBadge = findViewById(R.id.iv_badge);
        fl_badge = findViewById(R.id.fl_badge);
    }


    /**
     * 显示网络图片
     *
     * @param urlPath      图片的Url
     * @param imageView    显示图片的ImageView
     */
    private void showNetImg(String urlPath, ImageView imageView, int defaultResId) {
        // An empty address leaves the image view as it was laid out, with no placeholder.
        // Otherwise the address is trimmed and defaultResId is shown until the image loads.
        if (TextUtils.isEmpty(urlPath)) {
            LogUtil.d(TAG, "showNetImg : url is null");
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(defaultResId);
        Glide.with(getContext().getApplicationContext()).load(urlPath.trim())
                .apply(options).listener(new PluginGlideRequestListener()).into(imageView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void initData() {
        LogUtil.d(TAG, "initData : mBadgeResp = [" + mBadgeResp + "]");
        // Only status 1 gets the coloured backdrop; every other value gets the gray one.
        int behindRes = (mBadgeResp.getStatus() == 1) ? R.drawable.ic_badge_behind : R.drawable.ic_badge_behind_gray;
        mIvBadgeBehind.setImageResource(behindRes);
        showNetImg(mBadgeResp.getIcon(), mIvBadge, R.drawable.ic_badge_none); //勋章图标
        mTvBadgeName.setText(mBadgeResp.getName());
        mTvIntroduction.setText(mBadgeResp.getIntroduction());
        String activeTime = mBadgeResp.getActiveTime();
        // A missing time is replaced by the badge_not_active text, which then goes into the same
        // format string.
        if (TextUtils.isEmpty(activeTime)) {
            activeTime = mContext.getString(R.string.badge_not_active);
        }
        //勋章激活时间
        mTvActiveTime.setText(mContext.getString(R.string.badge_active_time_format, activeTime));
        // String concatenation turns the count into text, so 25 becomes "25".
        String friendCount = "" + mBadgeResp.getFriendCount();
        //勋章拥有人数
        mTvFriendCount.setText(mContext.getString(R.string.badge_friend_count_format, friendCount));
        // Colours the first friendCount.length() characters of the formatted text, so for 25 that
        // is characters 0 and 1; this covers the count only when the format string puts it first.
        PersonalUtil.setTextPartColor(mContext, 0, friendCount.length(),
                R.color.color_0cabff, mTvFriendCount);
        mTvAccessDesc.setText(mBadgeResp.getAccessDesc());
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        if (null == window) {
            LogUtil.e(TAG ,"error , window = null !");
            return;
        }

        // Set after super.show(), once the window exists. The window is widened to MATCH_PARENT in
        // both directions, and the decor view's padding is set to zero so no padding surrounds the
        // content.
        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
    }
}

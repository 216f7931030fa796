/*
 * Base RecyclerView holder for personalization cards. The constructor inflates the layout through
 * AsyncLayoutLoader, finds the shared views and lets the subclass set up its UI. setData stores
 * the item and user info, then runs refreshData, requestData and initTheme in that order.
 * requestData throttles calls and hands requestDataInterval to a background thread. Theme changes
 * repaint mVSubItem on the UI thread. Lifecycle callbacks are empty hooks, except onDestroy, which
 * unregisters the theme listener, and onFlingSwitch, which maps to onResume or onPause.
 */
package com.brirevan.plugin.personal.module.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.asynclayout.AsyncLayoutLoader;
import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.themelib.client.LauncherThemeApiDecrypt;

import java.util.Objects;

/**
 * 个性化基础类
 */

public abstract class BaseViewHolder extends RecyclerView.ViewHolder
        implements IViewHolder, LauncherThemeApiDecrypt.LauncherThemeChangeListener {

    public Context mContext;
    public TextView cardTitle;
    public View      mVSubItem;
    public ImageView mRemoveImage;

    public PersonaItem         mPersonaItem;
    public PersonalInfoAllResp mPersonalInfoAllResp;

    /**
     * Set by requestData before the background work starts; nothing in this class clears it, so
     * requestData returns early until it is reset elsewhere.
     */
    public   boolean  isRequesting         = false;

    public long mLastRequestTime = 0;
    /**
     * 600,000 ms: requestData skips any call made sooner than this after mLastRequestTime.
     */
    public long mMinRequestInterval = 10 * 60 * 1000L;// 同一个控件10分钟内只能请求一次；

    /**
     * Lets initTheme register the listener only once across repeated setData calls; onDestroy
     * clears it.
     */
    public boolean isRegisterBgListener = false;
    public boolean isNeedByTheme = true;

    /**
     * 是否需要监听滚动，默认不需要
     */
    public boolean needScrollingListen;

    /**
     * 0 is the plugin main page, 1 the personal center main page and 2 the share page, as the
     * is...Main methods test.
     */
    public int mMainViewType;

    public BaseViewHolder(Context context, int layoutId, ViewGroup parent, int type) {
        super(AsyncLayoutLoader.getInstance().getView(layoutId, parent));
        mMainViewType = type;
        mContext = Objects.requireNonNull(itemView.getContext());
        mRemoveImage = itemView.findViewById(R.id.iv_remove_icon);
        mVSubItem = itemView.findViewById(R.id.v_sub_item);
        cardTitle = itemView.findViewById(R.id.tv_card_title);
        // initView runs inside this constructor, so a subclass's own field initializers and
        // constructor body have not yet run when it is called.
        initView();
        // Items paint their own theme background only when the current OS type is not the primary
        // one.
        setNeedByTheme(!PersonalUtil.isCurrentPrimaryOsType());
    }

    /**
     * 初始化皮肤
     */
    private void initTheme() {
        if (isRegisterBgListener)
            return;
        LogUtil.d(getTag(), "initTheme");
        // Applies the current background now instead of waiting for the first listener callback.
        onLauncherThemeChange();
        LauncherThemeApiDecrypt.getInstance(mContext).registerBgListener(this);
        isRegisterBgListener = true;
    }

    /**
     * 个性化主页面
     *
     * @return boolean true代表是，否则否
     */
    public boolean isPersonalCenterMain() {
        return mMainViewType == 1;
    }

    /**
     * 插件主页面
     *
     * @return boolean true代表是，否则否
     */
    public boolean isPluginMain() {
        return mMainViewType == 0;
    }

    /**
     * 插件分享页面
     *
     * @return boolean
     */
    public boolean isFriendMain() {
        return mMainViewType == 2;
    }

    public boolean isNeedByTheme(){
        return isNeedByTheme;
    }

    @Override
    public void setNeedByTheme(boolean isNeedByTheme){
        this.isNeedByTheme = isNeedByTheme;
    }

    public boolean isNeedScrollingListen() {
        return needScrollingListen;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void isRecyclerScrolling(boolean scrolling, boolean isFling) {

    }

    @Override
    public void itemScrollPercent(float percent) {

    }

    @Override
    public void onStop(){

    }

    @Override
    public void onDestroy(){
        LauncherThemeApiDecrypt.getInstance(mContext).unRegisterBgListener(this);
        // Reset so that the next setData registers the listener again.
        isRegisterBgListener = false;
    }

    @Override
    public void onFlingSwitch(boolean isResume) {
        if (isResume) {
            onResume();
        } else {
            onPause();
        }
    }

    /**
     * item移除通知
     */
    public void onViewDetachedFromWindow() {

    }

    /**
     * item添加进入时走通知
     */
    public void onViewAttachedToWindow() {

    }

    /**
     * 重置顶部卡片高度
     *
     * @param topHeight 顶部大小
     */
    public void refreshHeadView(int topHeight) {

    }

    /** 下拉更新用户数据 */
    public void refreshUserInfo(PersonalInfoAllResp resp) {

    }

    /**
     * 设置数据
     * @param mPersonaItem
     * @param personalInfoAllResp
     * @param isEditMode 是否显示移除按钮
     */
    public void setData(PersonaItem mPersonaItem, PersonalInfoAllResp personalInfoAllResp, boolean isEditMode) {
        this.mPersonaItem = Objects.requireNonNull(mPersonaItem);
        mPersonalInfoAllResp = personalInfoAllResp;

        // Visibility is set before the null checks, so edit mode shows even when the response is
        // missing.
        mRemoveImage.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

        if (null == this.mPersonaItem) {
            LogUtil.d(getTag(), "setData ： mPersonaItem is null");
            return;
        }
        // Without a response, the holder keeps the item but skips refresh, request and theme
        // setup.
        if (null == this.mPersonalInfoAllResp) {
            LogUtil.d(getTag(), "setData ： mPersonalInfoAllResp is null");
            return;
        }

        refreshData();
        requestData();
        initTheme();
    }

    /**
     * Setting 0 lets the next requestData pass the interval check at once; a future time postpones
     * it.
     */
    public void setLastRequestTime(long lastRequestTime){
        this.mLastRequestTime = lastRequestTime;
    }

    /**
     * 用于切换系统包时，更新item背景
     */
    public void updateThemeBackGround() {
        // Unlike onLauncherThemeChange, this recomputes isNeedByTheme and repaints whatever its
        // value is.
        setNeedByTheme(!PersonalUtil.isCurrentPrimaryOsType());
        HandlerUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                PersonalUtil.setPersonalItemBg(mContext, mVSubItem);
            }
        });
    }

    @Override
    public void onLauncherThemeChange() {
        if (!isNeedByTheme){
            return;
        }
        HandlerUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                PersonalUtil.setPersonalItemBg(mContext, mVSubItem);
            }
        });
    }

    @Override
    public void requestData() {
        if (isRequesting){
            return;
        }
        // 10分钟内不再请求；
        long currentTime = System.currentTimeMillis();
        // E.g. last request at 1,000,000 ms and now 1,300,000 ms gives 300,000 < 600,000, so the
        // call returns; the initial 0 lets the first call through.
        long timeInterval = currentTime - mLastRequestTime;
        if (timeInterval < mMinRequestInterval) {
            return;
        }

        LogUtil.d(getTag(), "requestData() called : 时间间隔 = " + timeInterval);
        // The time is stored before the background work, so a request that fails still blocks new
        // ones for the full interval.
        mLastRequestTime = System.currentTimeMillis();
        isRequesting = true;

        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                requestDataInterval();
            }
        });
    }
}

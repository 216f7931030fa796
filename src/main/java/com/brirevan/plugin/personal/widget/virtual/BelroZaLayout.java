/*
 * Shows an avatar over two level-ring images, loads the avatar with Glide and opens another app's
 * home activity when the avatar is tapped. playAnim records the level, marks a request in flight
 * and starts the load with a gender-based placeholder. When Glide reports success or failure, the
 * callback clears isRequesting, picks the ring pair from mLevel, sets isBelroZaShow and notifies
 * OnPagPlayEndListener. While a load is in flight, further playAnim calls are dropped, so the
 * level passed to an ignored call is never shown.
 */
package com.brirevan.plugin.personal.widget.virtual;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.util.ClickUtils;
import com.brirevan.plugin.personal.util.StartUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Shows the avatar with level rings under it and opens the home screen of com.brirevan.belroza on
 * click.
 */
public class BelroZaLayout extends FrameLayout{

    public static final String TAG = "per_plugin_BelroZaLayout";

    public String mAvatarPath = "";
    public int mLevel;
    /**
     * This is the root returned by inflate. Because the layout is attached to this view, it is
     * this layout itself, and initView looks up the three images in it.
     */
    public View mView;
    /**
     * Screen type passed to PerShowBehavior on each avatar click; it is 0 until setMainViewType is
     * called.
     */
    public int mMainViewType;
    public OnPagPlayEndListener mOnPagPlayEndListener;
    public ImageView mIvLevelDown,mIvLevelUp,mIvAvatar;
    /**
     * volatile makes a write from one thread visible to reads on other threads.
     */
    public volatile boolean isBelroZaShow = false;
    public volatile boolean isRequesting = false;


    public BelroZaLayout(Context context) {
        this(context,null);
    }

    public BelroZaLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BelroZaLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mView = inflate(context, R.layout.view_virtual_self, this);
        initView();
    }

    /**
     * 获取魔灵view
     */
    public View getMaskView(){
        return mIvAvatar;
    }

    private void initView() {
        mIvLevelDown = (ImageView) mView.findViewById(R.id.iv_level_down);
        mIvLevelUp =  (ImageView)mView.findViewById(R.id.iv_level_up);
        mIvAvatar =  (ImageView)mView.findViewById(R.id.iv_avatar);

        mIvAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils.isFastClick reports as too quick are dropped before the
                // activity is started.
                if(getContext()==null||ClickUtils.isFastClick()){
                    return;
                }
                StartUtil.startActivity(getContext(), "com.brirevan.belroza","com.brirevan.belroza.module.home.HomeActivity", R.string.str_belroza);
                PerShowBehavior.perShowEnterVirtual(mMainViewType);
            }
        });
    }

    /**
     * 播放魔灵静态背景
     * @param avatar :魔灵头像
     * @param level：魔灵等级
     */
    public void playAnim(final String avatar, final int level, int gender) {

        LogUtil.d(TAG,"playAnim : avatar = [" + avatar + "], level = [" + level + "], gender = ["+gender+"]");

        // Guards against overlapping loads; the flag is cleared only in the two Glide callbacks
        // below.
        if(isRequesting){
            LogUtil.d(TAG,"playAnim() 重复请求");
            return;
        }

        // mAvatarPath keeps the last non-empty avatar path, while the load below still uses avatar
        // exactly as passed, even when it is empty.
        if(!TextUtils.isEmpty(avatar)&&!avatar.equals(mAvatarPath)){
            mAvatarPath = avatar;
        }

        mLevel = level;
        isRequesting = true;
        int placeHolder = gender == 0 ? R.drawable.ic_virtual_boy : R.drawable.ic_virtual_girl;
        RequestOptions requestOptions = new RequestOptions().placeholder(placeHolder);
        mIvAvatar.setVisibility(VISIBLE);
        // The error drawable is set only while the avatar has no image yet, so a first load that
        // fails falls back to the gender placeholder.
        if(mIvAvatar.getDrawable() ==null){
            requestOptions.error(placeHolder);
        }
        Glide.with(getContext().getApplicationContext())
                .load(avatar)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtil.d(TAG,"onLoadFailed : e = [" + e + "]");
                        isRequesting = false;
                        setBelroZaShow();
                        // Returning false lets Glide carry on with its normal failure handling on
                        // the target. The ring update and listener call run on failure too, so
                        // onPlayEnd means the load attempt ended, not that it succeeded.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        LogUtil.d(TAG,"onResourceReady() called ");
                        isRequesting = false;
                        setBelroZaShow();
                        // Returning false lets Glide set the drawable into mIvAvatar as usual.
                        return false;
                    }
                })
                .into(mIvAvatar);
    }

    private void setBelroZaShow() {
        showCircleLevel();
        isBelroZaShow = true;
        if(mOnPagPlayEndListener!=null){
            mOnPagPlayEndListener.onPlayEnd();
        }
    }

    /**
     * 根据魔灵等级显示魔灵头像底部圆圈备份
     */
    private void showCircleLevel() {
        // first is the upper ring and second the lower one, matching the order in which
        // getResByLevel builds the pair.
        Pair<Integer,Integer> res = getResByLevel(mLevel);
        mIvLevelDown.setImageResource(res.second);
        mIvLevelUp.setImageResource(res.first);
    }


    /**
     * 根据魔灵等级获取魔灵头像底部圆圈备份资源文件,分别用于mIvLevelDown和mIvLevelUp
     * @param level :魔灵等级
     */
    public Pair<Integer,Integer> getResByLevel(int level){
        int resUp = R.drawable.ic_sprot_level_5_up;
        int resDown = R.drawable.ic_sprot_level_5_down;
        // Tiers break at 5, 25, 125 and 625. Levels below 5, including negative ones, use tier 1,
        // and 625 or more keep the tier 5 defaults. For example, level 30 fails the first two
        // tests and passes level<125, giving the tier 3 pair.
        if(level<5){
            resUp = R.drawable.ic_sprot_level_1_up;
            resDown = R.drawable.ic_sprot_level_1_down;
        }else if(level<25){
            resUp = R.drawable.ic_sprot_level_2_up;
            resDown = R.drawable.ic_sprot_level_2_down;
        }else if(level<125){
            resUp = R.drawable.ic_sprot_level_3_up;
            resDown = R.drawable.ic_sprot_level_3_down;
        }else if(level<625){
            resUp = R.drawable.ic_sprot_level_4_up;
            resDown = R.drawable.ic_sprot_level_4_down;
        }
        return new Pair<Integer, Integer>(resUp, resDown);
    }

    /**
     * 魔灵头像静态背景文件是否初始化完毕
     */
    public boolean isBelroZaShow() {
        return isBelroZaShow;
    }

    /**
     * 魔灵头像静态背景文件是否初始化完毕
     */
    public boolean isBelroZaStaticBgShow(){
        // Stricter than isBelroZaShow: also needs an image set and the avatar visible.
        return isBelroZaShow&&mIvAvatar.getDrawable()!=null&&mIvAvatar.getVisibility() == VISIBLE;
    }

    /**
     * Lets callers reset or force the flag that the private no-argument setBelroZaShow sets after
     * each load.
     */
    public void setBelroZaShow(boolean isBelroZaShow) {
        this.isBelroZaShow = isBelroZaShow;
    }

    public boolean isRequesting() {
        return isRequesting;
    }

    public void setMainViewType(int mainViewType) {
        mMainViewType = mainViewType;
    }

    public void setOnPagPlayEndListener(OnPagPlayEndListener onPagPlayEndListener) {
        mOnPagPlayEndListener = onPagPlayEndListener;
    }

    public void onDestroy() {
        LogUtil.d(TAG,"onDestroy");
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.d(TAG, "onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.d(TAG, "onDetachedFromWindow");
    }

    /**
     * Called once per finished playAnim load, after the rings are updated, whether or not the
     * image loaded.
     */
    public interface OnPagPlayEndListener{

        void onPlayEnd();

    }


}

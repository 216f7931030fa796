/*
 * Renders a personal-page card for a short-video feature in one of four states: not registered,
 * registered but not yet published, published with like and view counts plus scrolling bullet
 * rows, or published with an activity banner. initView binds every view first; refreshData and the
 * periodic requestDataInterval both end in setVlogPersonalView, which picks the state from the
 * VlogPersonBulletResp held by mPersonalInfoAllResp and remembers it in vlogPersonBulletResp. The
 * state setters show one layout group, hide the rest, and read that cached response. Friend
 * avatars and fresh bullet data arrive through RxJava calls that are observed on the Android main
 * thread.
 */
package com.brirevan.plugin.personal.module.vlog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.serve.bean.req.ReqGetFriendsIcon;
import com.brirevan.plugin.personal.serve.bean.req.ReqGetPersonBullet;
import com.brirevan.plugin.personal.serve.bean.resp.HavePublicFriends;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.serve.bean.resp.Topic;
import com.brirevan.plugin.personal.serve.bean.resp.VlogPersonBulletResp;
import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.util.VLogUtil;
import com.brirevan.plugin.personal.widget.DanmuView;
import com.brirevan.plugin.personal.widget.HomeBanner;
import com.brirevan.plugin.personal.widget.circleview.CircleImageView;
import com.brirevan.plugin.personal.widget.circleview.PileLayout;
import com.brirevan.ui.widget.button.LongSolidButton;

import com.brirevan.data.contact.manager.ContactManager;
import com.brirevan.bigdata.collector.utils.CollectionUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 个人模块的 vlog holder
 *
 */
public class VlogHolder extends BaseViewHolder {

    /**
     * 未注册账户的 view
     */
    public RelativeLayout mLlUnregister;
    public LongSolidButton mLsbWantToSee;

    /**
     * 注册了账户的样式
     */
    public TextView mTvTodayLiked;
    public TextView mTvAccumulateBiu;
    public RelativeLayout mRlLikeAndBiu;
    public LinearLayout mLlFriendPublish;
    public LongSolidButton mLsbWantToPublish;
    public RelativeLayout mRlVLogRegister;

    // 弹幕布
    public DanmuView dv1, dv2, dv3;

    // vlog活动
    public LinearLayout mLlNewActivity;
    public HomeBanner   mHbActivityBanner;
    public TextView     mTvActivityFriendJoin;

    // vlog好友发布
    public PileLayout   mPlFriendHead;
    public TextView     mTvFriendHavePublish;
    public RelativeLayout mRlBulletContent;
    public LinearLayout mLlBullet;
    public ImageView    mIvRegisterBackground;

    /**
     * The response most recently rendered. setVlogPersonalView compares it by reference, not by
     * equals, so the same object is never drawn twice, while a newly built object always is, even
     * if its contents are the same.
     */
    public VlogPersonBulletResp vlogPersonBulletResp;

    /**
     * Log tag used by every LogUtil call here, and also the value getTag returns.
     */
    public final String TAG = "per_plugin_VlogHolder";

    /**
     * 生成默认头像
     */
    public ContactManager contactManager;

    /**
     * The base constructor inflates R.layout.item_vlog. The ContactManager is fetched afterwards,
     * so getDefaultHead can only be used once construction has finished.
     */
    public VlogHolder(Context context, ViewGroup parent, int type) {
        super(context, R.layout.item_vlog, parent, type);
        contactManager = ContactManager.getInstance(context);
    }

    /** 弹幕布的显示时间10s */
    public final int BULLET_SHOW_TIME = 10 * 1000;

    public final Handler handler = new Handler();

    /**
     * Gives the default avatar model from ContactManager. Glide loads it wherever a friend has no
     * custom icon or an icon URL comes back empty.
     */
    public String getDefaultHead() {
        return contactManager.getDefaultAvatar(mContext);
    }

    /**
     * 设置活动背景
     */
    private void setActivityBannerVisible() {
        // The container is made visible before the null and empty checks. If there is no activity
        // or no topics, it stays shown with an empty banner and the join text unchanged.
        mLlNewActivity.setVisibility(View.VISIBLE);
        if (vlogPersonBulletResp.getActivity() == null) {
            return;
        }
        List<Topic> topics = vlogPersonBulletResp.getActivity().getTopics();
        if (CollectionUtil.isEmpty(topics)) {
            return;
        }
        // Collects one picture URL per topic, in topic order, so banner page n matches
        // topics.get(n).
        final List<String> list = new ArrayList<>();
        for (Topic topic : topics) {
            list.add(topic.getPicUrl());
        }
        int joinFriendNum = 0;
        if (mHbActivityBanner.getLlDot() != null) {
            // A single topic hides the banner dots; the join count is that of the first banner
            // shown. This whole block is skipped when getLlDot() is null, leaving the count at 0.
            if (topics.size() == 1) {
                joinFriendNum = vlogPersonBulletResp.getActivity().getTopics().get(0).getJoinFriendsNumber();
                mHbActivityBanner.getLlDot().setVisibility(View.GONE);
            } else {
                joinFriendNum = vlogPersonBulletResp.getActivity().getTopics().get(0).getJoinFriendsNumber();
                mHbActivityBanner.getLlDot().setVisibility(View.VISIBLE);
            }
        }
        // The banner must be filled before the join-count text is set. Both rely on the same topic
        // order.
        mHbActivityBanner.initViewPager(list);
        mTvActivityFriendJoin.setText(String.format(mContext.getString(R.string.friend_has_join), joinFriendNum));

        mHbActivityBanner.setPictureChangeListener(new HomeBanner.PictureChangeListener() {
            @Override
            public void onPictureChange(int position) {
                LogUtil.i(TAG, "position :" + position);
                if (vlogPersonBulletResp != null && vlogPersonBulletResp.getActivity() != null && vlogPersonBulletResp.getActivity().getTopics() != null) {
                    // The banner can report page positions beyond the list size, so the position
                    // is wrapped into range. For example, with 3 topics, position 7 becomes index
                    // 1.
                    position = position % list.size();
                    mTvActivityFriendJoin.setText(String.format(mContext.getString(R.string.friend_has_join), vlogPersonBulletResp.getActivity().getTopics().get(position).getJoinFriendsNumber()));
                }
            }

            @Override
            public void onPictureClick(int position) {
                //点击进入详情页
                Intent intent = new Intent();

                Intent i = new Intent();
                // The inner intent names the topic screen and carries the activity id. It is
                // passed as the startActivityIntent extra of an outer intent, and StartUtil
                // launches the outer intent against the host package's HomeActivity.
                i.setClassName("com.brirevan.vlog", "com.brirevan.operation.module.topic.view.TopicOperationActivity");
                // Reads getVlogActivityEntryVo() with no null check, so a click needs an activity
                // that has entry data.
                i.putExtra("ActivityId", vlogPersonBulletResp.getActivity().getVlogActivityEntryVo().getActivityId());
                intent.putExtra("startActivityIntent", i);
                String strVLog = mContext.getString(R.string.str_vlog);
                intent.putExtra("uninstall_toast", mContext.getString(R.string.uninstall_toast_format, strVLog));
                StartUtil.startActivity(mContext, "com.brirevan.vlog", "com.brirevan.vlog.module.view.activity.HomeActivity", intent);
            }
        });
    }

    /**
     * vlog 显示活动状态
     */
    private void setActivityView() {
        // Activity state: counts and banner are shown, while the unregistered group, the
        // friend-publish group and the bullet rows are hidden.
        mRlVLogRegister.setVisibility(View.VISIBLE);
        setLikeAndBiuVisible();
        setActivityBannerVisible();
        mLlUnregister.setVisibility(View.GONE);
        mLlFriendPublish.setVisibility(View.GONE);
        mLlBullet.setVisibility(View.GONE);
        mIvRegisterBackground.setVisibility(View.VISIBLE);
    }

    /**
     * vlog 展示弹幕布
     */
    private void setBulletVisible(final boolean isFriend, final boolean haveBullet) {
        // Shared by the no-publish state (isFriend=false, haveBullet=false) and the published
        // state (haveBullet=true). isFriend picks the button label, the button width and the click
        // target. haveBullet picks the heights and margins and whether there are two or three
        // bullet rows.
        mLlBullet.setVisibility(View.VISIBLE);
        if (isFriend) {
            mLsbWantToPublish.getTv().setText(R.string.go_to_his_production);
        } else {
            mLsbWantToPublish.getTv().setText(R.string.i_want_publish);
        }

        mLsbWantToPublish.getTv().setTextSize(14);
        // The cast only holds while item_vlog nests mRlBulletContent directly in a LinearLayout. A
        // different parent there would throw ClassCastException.
        LinearLayout.LayoutParams bulletContent = (LinearLayout.LayoutParams) mRlBulletContent.getLayoutParams();
        bulletContent.height = mContext.getResources().getDimensionPixelSize(haveBullet ? R.dimen.dimen_vlog_publish_bullet_content_height : R.dimen.dimen_vlog_no_publish_bullet_content_height);
        mRlBulletContent.setLayoutParams(bulletContent);

        // Sets the top margin of mLlBullet, the bullet group, through RelativeLayout params. The
        // cast only holds while that group sits directly in a RelativeLayout.
        RelativeLayout.LayoutParams like_and_biu = (RelativeLayout.LayoutParams) mLlBullet.getLayoutParams();
        like_and_biu.setMargins(0, mContext.getResources().getDimensionPixelSize(haveBullet ? R.dimen.dimen_vlog_publish_bullet_content_margin_top : R.dimen.dimen_vlog_no_publish_bullet_content_margin_top), 0, 0);
        mLlBullet.setLayoutParams(like_and_biu);

        LinearLayout.LayoutParams publish = (LinearLayout.LayoutParams) mLsbWantToPublish.getLayoutParams();
        // Two color resources are passed to setBgColorIdArray as the button's background colors.
        // setUnregisterView uses the same pair for its button.
        int[] publishIdArray = {R.color.color_ffbb16, R.color.color_e28500};
        if (isFriend) {
            publish.width = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_vlog_friend_publish_button_width);
        } else {
            publish.width = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_vlog_publish_button_width);
        }
        publish.setMargins(0, mContext.getResources().getDimensionPixelSize(haveBullet ? R.dimen.dimen_vlog_publish_button_margin_top : R.dimen.dimen_vlog_no_publish_button_margin_top), 0, 0);
        mLsbWantToPublish.setLayoutParams(publish);

        LinearLayout.LayoutParams dv_1 = (LinearLayout.LayoutParams) dv1.getLayoutParams();
        dv_1.setMargins(0, mContext.getResources().getDimensionPixelSize(haveBullet ? R.dimen.dimen_vlog_publish_dv_margin_top : R.dimen.dimen_vlog_no_publish_dv_margin_top), 0, 0);
        dv1.setLayoutParams(dv_1);

        mLsbWantToPublish.setBgColorIdArray(publishIdArray);
        mLsbWantToPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                String strVLog = mContext.getString(R.string.str_vlog);
                intent.putExtra("uninstall_toast", mContext.getString(R.string.uninstall_toast_format, strVLog));
                if (isFriend) {
                    // The watch id is read when the click happens, not when the listener is set,
                    // so it follows whatever mPersonaItem holds at that moment.
                    String watchId = mPersonaItem.getWatchId();
                    Intent iAuther = new Intent();
                    iAuther.setClassName("com.brirevan.vlog", "com.brirevan.business.content.module.view.AuthorActivity");
                    iAuther.putExtra("author_production_watchId", watchId);
                    iAuther.putExtra("author_account_vloger_type", 1);
                    intent.putExtra("startActivityIntent", iAuther);
                } else {
                    Intent iproduction = new Intent();
                    iproduction.setClassName("com.brirevan.vlog", "com.brirevan.production.module.initial.view.ProductionActivity");
                    intent.putExtra("startActivityIntent", iproduction);
                }
                // In both branches the screen to open travels as the startActivityIntent extra of
                // an outer intent aimed at HomeActivity. The click is then reported through
                // PerShowBehavior with the current view type.
                StartUtil.startActivity(mContext, "com.brirevan.vlog", "com.brirevan.vlog.module.view.activity.HomeActivity", intent);
                // 上报启动vlog行为
                PerShowBehavior.perShowEnterVlog(mMainViewType);
            }
        });
        List<String> bullets = vlogPersonBulletResp.getBullets();
        List<String> bullet1 = new ArrayList<>();
        List<String> bullet2 = new ArrayList<>();

        //未发布时分成三行显示，已发布时分成两行显示
        if (!haveBullet) {
            // Three-row split. With 10 bullets, size/3 is 3: row 1 gets indices 0..2, row 2 gets
            // 3..5, row 3 gets 6..9. With 3 or fewer bullets, all of them go to row 2 and rows 1
            // and 3 start empty.
            dv3.setVisibility(View.VISIBLE);
            List<String> bullet3 = new ArrayList<>();
            // With no bullets the method returns before any start call. The DanmuViews are neither
            // restarted nor cleared.
            if (CollectionUtil.isEmpty(bullets)) {
                return;
            }
            if (bullets.size() > 3) {
                for (int i = 0; i < bullets.size() / 3; i++) {
                    bullet1.add(bullets.get(i));
                }
                for (int i = bullets.size() / 3; i < bullets.size() / 3 * 2; i++) {
                    bullet2.add(bullets.get(i));
                }
                for (int i = bullets.size() / 3 * 2; i < bullets.size(); i++) {
                    bullet3.add(bullets.get(i));
                }
            } else {
                bullet2.addAll(bullets);
            }
            // Each row gets its own velocity so the rows scroll at different speeds.
            dv1.setVelocity(90);
            dv2.setVelocity(120);
            dv3.setVelocity(100);
            dv1.start(bullet1);
            dv2.start(bullet2);
            dv3.start(bullet3);
        } else {
            // Two-row split. With 5 bullets, size/2 is 2: row 1 gets indices 0..1 and row 2 gets
            // 2..4. With 2 or fewer, all go to row 2. Row 3 is hidden and not started.
            dv3.setVisibility(View.GONE);
            if (CollectionUtil.isEmpty(bullets)) {
                return;
            }
            if (bullets.size() > 2) {
                for (int i = 0; i < bullets.size() / 2; i++) {
                    bullet1.add(bullets.get(i));
                }
                for (int i = bullets.size() / 2; i < bullets.size(); i++) {
                    bullet2.add(bullets.get(i));
                }
            } else {
                bullet2.addAll(bullets);
            }
            dv1.setVelocity(90);
            dv2.setVelocity(120);
            dv1.start(bullet1);
            dv2.start(bullet2);
        }
    }

    /**
     * 设置默认的头像的显示
     */
    private void setDefaultHead() {
        // Clears the pile and adds eight placeholders: first the "more" shape, then seven fixed
        // head drawables. Each drawable id is boxed with Integer.valueOf so Glide loads it as a
        // resource id rather than a string.
        mPlFriendHead.removeAllViews();
        int[] allHeadImgs = {R.drawable.shape_more_friend_head, R.drawable.os_pailipai_head_1, R.drawable.os_pailipai_head_2, R.drawable.os_pailipai_head_3, R.drawable.os_pailipai_head_4,
                R.drawable.os_pailipai_head_1, R.drawable.os_pailipai_head_2, R.drawable.os_pailipai_head_3};
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        CircleImageView circleALLImage;
        for (int i : allHeadImgs) {
            circleALLImage = (CircleImageView) mInflater.inflate(R.layout.item_praise, mLlFriendPublish, false);
            Glide.with(mContext.getApplicationContext()).load(Integer.valueOf(i)).into(circleALLImage);
            mPlFriendHead.addView(circleALLImage);
        }
    }

    /**
     * 最多展示8个头像，超过时第一个为查看更多
     *
     * @param friendNum 发布过的好友数量
     */
    private void setFriendHead(final int friendNum) {
        // friendNum is only tested for zero. The avatars come from getHavePublicFriends(). A
        // missing response, an empty list or a zero count all fall back to the fixed placeholder
        // pile.
        if(vlogPersonBulletResp == null || CollectionUtil.isEmpty(vlogPersonBulletResp.getHavePublicFriends()) || friendNum == 0){
            setDefaultHead();
            return;
        }
        final ArrayList<String> keys = new ArrayList<>();
        List<HavePublicFriends> havePublicFriendsYes = vlogPersonBulletResp.getHavePublicFriends();
        //默认头像的个数
        int defaultIconNum = 0;
        // Scans at most the first 8 entries (indices 0..7) and skips null ones. Entries without a
        // custom icon are only counted in defaultIconNum. Entries with one add their icon key to
        // keys for the icon request.
        for(int i=0; i<havePublicFriendsYes.size();i++){
            //最多取前8个好友，多余的舍掉
            if(i>7){
                break;
            }
            if(havePublicFriendsYes.get(i)==null){
                continue;
            }
            String mCustomIcon = havePublicFriendsYes.get(i).getCustomIcon();
            if(TextUtils.isEmpty(mCustomIcon)){
                defaultIconNum++;
            }else{
                keys.add(mCustomIcon);
            }
        }
        // No icon keys to resolve, so the pile is built locally. defaultIconNum is at most 8. At
        // 8, the first slot becomes the "more" shape and the other 7 show the default avatar, for
        // 8 heads in all.
        if(CollectionUtil.isEmpty(keys)){
            if(defaultIconNum > 0){
                mPlFriendHead.removeAllViews();
                //展示默认头像
                LayoutInflater mInflater = LayoutInflater.from(mContext);
                CircleImageView circleALLImage;
                for(int j=0; j<defaultIconNum; j++){
                    circleALLImage = (CircleImageView) mInflater.inflate(R.layout.item_praise, mLlFriendPublish, false);
                    if(j==0 && defaultIconNum>7){
                        Glide.with(mContext.getApplicationContext()).load(Integer.valueOf(R.drawable.shape_more_friend_head)).into(circleALLImage);
                        mPlFriendHead.addView(circleALLImage);
                    }else{
                        Glide.with(mContext.getApplicationContext()).load(getDefaultHead()).into(circleALLImage);
                        mPlFriendHead.addView(circleALLImage);
                    }
                }
            }else{
                setDefaultHead();
            }
            return;
        }
        // Requests 70x70 png icons for the collected keys. The request handles only friends who
        // have a custom icon. Friends without one were already counted in finalDefaultIconNum.
        ReqGetFriendsIcon friendsIcon = new ReqGetFriendsIcon();
        friendsIcon.setFormat("png");
        friendsIcon.setFileType(1);
        friendsIcon.setLongEdge(70);
        friendsIcon.setShortEdge(70);
        friendsIcon.setKeys(keys);
        final int finalDefaultIconNum = defaultIconNum;
        // The request runs on Schedulers.io(), and the result is delivered on
        // AndroidSchedulers.mainThread(). Views are only touched in these callbacks.
        PersonalPluginHttpProx.getFriendsIcon(friendsIcon).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<String>>() {
                    @Override
                    public void call(ArrayList<String> result) {
                        // An empty result leaves the current pile as it is. Otherwise the pile is
                        // rebuilt with the "more" shape first (only when the total would pass 7),
                        // then the default avatars, then the URL avatars.
                        if (!CollectionUtil.isEmpty(result)) {
                            final String[] urlArrays = result.toArray(new String[0]);
                            CircleImageView circleImageView;
                            mPlFriendHead.removeAllViews();
                            LayoutInflater mInflater = LayoutInflater.from(mContext);
                            // Example: 3 default and 5 URL avatars make 8 > 7, so "more" goes
                            // first. The URL loop then stops at i=4 (3+4=7), so 4 URL avatars are
                            // added: 1 + 3 + 4 = 8 heads.
                            if(finalDefaultIconNum +urlArrays.length>7){
                                //先加载了更多，最多显示8个头像
                                circleImageView = (CircleImageView) mInflater.inflate(R.layout.item_praise, mLlFriendPublish, false);
                                Glide.with(mContext.getApplicationContext()).load(Integer.valueOf(R.drawable.shape_more_friend_head)).into(circleImageView);
                                mPlFriendHead.addView(circleImageView);
                            }
                            if(finalDefaultIconNum >0){
                                //显示默认头像
                                showUserDefaultIcon(mInflater,finalDefaultIconNum);
                            }
                            for (int i = 0; i < urlArrays.length; i++) {
                                //最多能显示8个头像，1个查看更多，7个头像
                                if(finalDefaultIconNum +i==7){
                                    break;
                                }
                                circleImageView = (CircleImageView) mInflater.inflate(R.layout.item_praise, mLlFriendPublish, false);
                                String image = urlArrays[i];
                                if (TextUtils.isEmpty(image)) {
                                    Glide.with(mContext.getApplicationContext()).load(getDefaultHead()).into(circleImageView);
                                } else {
                                    Glide.with(mContext.getApplicationContext()).load(image).into(circleImageView);
                                }
                                mPlFriendHead.addView(circleImageView);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(TAG, "getFriendsIcon #error: ", throwable);
                        // On a failed icon request the whole pile falls back to the fixed
                        // placeholders, even for friends whose icon key was known.
                        setDefaultHead();
                    }
                });

    }

    /**
     * 展示默认头像
     */
    private void showUserDefaultIcon(LayoutInflater mInflater,int defaultIconNum) {
        // Adds defaultIconNum default-avatar heads, in order, to the end of the pile. The caller
        // must clear the pile and add any "more" head first.
        for (int j = 0; j < defaultIconNum; j++) {
            CircleImageView circleImageView = (CircleImageView) mInflater.inflate(R.layout.item_praise, mLlFriendPublish, false);
            Glide.with(mContext.getApplicationContext()).load(getDefaultHead()).into(circleImageView);
            mPlFriendHead.addView(circleImageView);
        }
    }

    /**
     * 停止弹幕
     */
    private void stopBullet() {
        // Each row is null-checked, so the method can run before initView has bound the
        // DanmuViews.
        if (dv1 != null) {
            dv1.stop();
        }
        if (dv2 != null) {
            dv2.stop();
        }
        if (dv3 != null) {
            dv3.stop();
        }
    }

    /**
     * vlog 展示点赞和被瞄数量
     */
    private void setLikeAndBiuVisible() {
        mRlLikeAndBiu.setVisibility(View.VISIBLE);
        // Both counts go through VLogUtil.convertToShowCount before display. vlogPersonBulletResp
        // must already be set.
        mTvTodayLiked.setText(VLogUtil.convertToShowCount(vlogPersonBulletResp.getTodayLiked()));
        mTvAccumulateBiu.setText(VLogUtil.convertToShowCount(vlogPersonBulletResp.getTotalBiued()));
    }

    /**
     * vlog 展示没有被发布的状态
     */
    private void setNoPublishView() {
        mRlVLogRegister.setVisibility(View.VISIBLE);
        mLlFriendPublish.setVisibility(View.VISIBLE);

        // Uses the full size of the friend list, so the label can show more friends than the 8
        // heads setFriendHead draws at most.
        int friendHavePublishNum = 0;
        if (!CollectionUtil.isEmpty(vlogPersonBulletResp.getHavePublicFriends())) {
            friendHavePublishNum = vlogPersonBulletResp.getHavePublicFriends().size();
        }
        // The head request is started before the bullets are laid out. Its result arrives later on
        // the main thread and replaces the pile then.
        setFriendHead(friendHavePublishNum);
        setBulletVisible(false, false);
        // When no friend has published, the label falls back to the total publisher count from the
        // response.
        if (friendHavePublishNum == 0) {
            mTvFriendHavePublish.setText(String.format(mContext.getString(R.string.people_has_publish), vlogPersonBulletResp.getTotalPublicUserNum()));
        } else {
            mTvFriendHavePublish.setText(String.format(mContext.getString(R.string.friend_has_publish), friendHavePublishNum));
        }

        mRlLikeAndBiu.setVisibility(View.GONE);
        mLlUnregister.setVisibility(View.GONE);
        mLlNewActivity.setVisibility(View.GONE);
        mIvRegisterBackground.setVisibility(View.GONE);
    }

    /**
     * vlog 显示好友发布了，为false显示自己发布了，为true显示好友发布了
     */
    private void setPublishView(boolean isFriend) {
        // Published state without an activity, or any friend's page. Counts and a two-row bullet
        // area are shown, and the friend-publish and activity groups are hidden.
        mRlVLogRegister.setVisibility(View.VISIBLE);
        setLikeAndBiuVisible();
        setBulletVisible(isFriend, true);
        mLlUnregister.setVisibility(View.GONE);
        mLlFriendPublish.setVisibility(View.GONE);
        mLlNewActivity.setVisibility(View.GONE);
        mIvRegisterBackground.setVisibility(View.VISIBLE);
    }

    /**
     * vlog 未注册的情况
     */
    private void setUnregisterView() {
        // Only the unregistered group is visible. Its button opens the host HomeActivity with
        // R.string.str_vlog and reports the entry through PerShowBehavior.
        mLlUnregister.setVisibility(View.VISIBLE);
        mRlVLogRegister.setVisibility(View.GONE);

        mLsbWantToSee.getTv().setText(R.string.i_want_see);
        mLsbWantToSee.getTv().setTextSize(14);
        mLsbWantToSee.getTv().setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        int[] seeIdArray = {R.color.color_ffbb16, R.color.color_e28500};
        mLsbWantToSee.setBgColorIdArray(seeIdArray);
        mLsbWantToSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartUtil.startActivity(mContext, "com.brirevan.vlog", "com.brirevan.vlog.module.view.activity.HomeActivity",R.string.str_vlog);
                // 上报启动vlog行为
                PerShowBehavior.perShowEnterVlog(mMainViewType);
            }
        });
    }

    /**
     * 加载 vlog 业务
     */
    private void setVlogPersonalView() {
        // The guards run in order: no container, no response, then the same response object as
        // last time. Any of them returns and leaves the current views as they are.
        if(mPersonalInfoAllResp==null){
            LogUtil.d(TAG, "setVlogPersonalView mPersonalInfoAllResp is null");
            return;
        }
        VlogPersonBulletResp bulletResp = mPersonalInfoAllResp.getVlogPersonBulletResp();
        if(bulletResp == null){
            LogUtil.d(TAG, "setVlogPersonalView bulletResp is null");
            return;
        }
        if(vlogPersonBulletResp == bulletResp){
            LogUtil.d(TAG, "setVlogPersonalView 重复数据");
            return;
        }

        // The cache is stored before choosing a state, because every setter reads
        // vlogPersonBulletResp rather than bulletResp. Order of checks: not registered gives the
        // unregistered view; a friend's page gives the published view; own and unpublished gives
        // the no-publish view; own, published and with activity topics gives the activity view;
        // otherwise the published view.
        vlogPersonBulletResp = bulletResp;
        if (vlogPersonBulletResp != null && vlogPersonBulletResp.isHaveRegist()) {
            if (isFriendMain()) {
                //好友发布的 vlog
                setPublishView(true);
            } else {
                //自己发布的 vlog
                if (!vlogPersonBulletResp.isHavePublic()) {
                    // vlog 没有被发布
                    setNoPublishView();
                } else {
                    //已经发布了
                    if (vlogPersonBulletResp.getActivity() != null && !CollectionUtil.isEmpty(vlogPersonBulletResp.getActivity().getTopics())) {
                        //说明目前有活动
                        setActivityView();
                    } else {
                        //没有活动的情况就显示正常的发布了的样式
                        setPublishView(false);
                    }
                }
            }
        } else {
            //vlog未注册直接显示界面
            setUnregisterView();
        }
    }

    @Override
    public void initView() {
        //找到控件
        mLlUnregister = itemView.findViewById(R.id.ll_vlog_unregister);
        // Every field the state setters touch is bound here. initView must run before refreshData,
        // onPause or onResume use them.
        mLsbWantToSee = itemView.findViewById(R.id.lsb_want_to_see);

        mTvTodayLiked = itemView.findViewById(R.id.tv_today_like);
        mTvAccumulateBiu = itemView.findViewById(R.id.tv_accumulate_biu);
        mRlLikeAndBiu = itemView.findViewById(R.id.rl_like_and_biu);
        mLlFriendPublish = itemView.findViewById(R.id.ll_friend_publish);
        mLsbWantToPublish = itemView.findViewById(R.id.lsb_want_to_publish);
        mRlVLogRegister = itemView.findViewById(R.id.rl_vlog_register);

        mLlBullet = itemView.findViewById(R.id.ll_bullet);
        //vlog活动
        mLlNewActivity = itemView.findViewById(R.id.ll_new_activity);
        mHbActivityBanner = itemView.findViewById(R.id.hb_activity_banner);
        mTvActivityFriendJoin = itemView.findViewById(R.id.tv_activity_friend_join);

        // bulletPublishLayout
        mPlFriendHead = itemView.findViewById(R.id.pl_friend_head);
        mTvFriendHavePublish = itemView.findViewById(R.id.tv_friend_have_publish);
        mRlBulletContent = itemView.findViewById(R.id.rl_bullet_content);
        mIvRegisterBackground = itemView.findViewById(R.id.iv_register_background);
        dv1 = itemView.findViewById(R.id.dv_1);
        dv2 = itemView.findViewById(R.id.dv_2);
        dv3 = itemView.findViewById(R.id.dv_3);
    }

    @Override
    public void onPause() {
        // Banner auto-scroll is stopped while paused and restarted in onResume. The DanmuView rows
        // are not stopped here.
        super.onPause();
        //不可见的时候取消轮播
        mHbActivityBanner.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        mHbActivityBanner.startAutoScroll();
    }

    @Override
    public void refreshData() {
        // Redraws from the response already held by mPersonalInfoAllResp. The identity check makes
        // this do nothing when that object has not changed.
        setVlogPersonalView();
    }

    @Override
    public void requestDataInterval() {
        ReqGetPersonBullet reqGetPersonBullet = new ReqGetPersonBullet();
        // The bullet request is keyed by the watch id of the current persona item.
        reqGetPersonBullet.setWatchId(mPersonaItem.getWatchId());

        PersonalPluginHttpProx.getVlogPersonBullet(reqGetPersonBullet).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VlogPersonBulletResp>() {
                    @Override
                    public void call(VlogPersonBulletResp resp) {
                        // isRequesting is cleared on both success and error.
                        isRequesting = false;
                        // A null response, or a missing container, leaves the old data and views
                        // as they are.
                        if (resp != null && mPersonalInfoAllResp != null) {
                            mPersonalInfoAllResp.setVlogPersonBulletResp(resp);
                            setVlogPersonalView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isRequesting = false;
                        if (mPersonalInfoAllResp != null) {
                            // On error, a new VlogPersonBulletResp(false) is stored. Because it is
                            // a new object, the identity check lets setVlogPersonalView redraw
                            // from it. Without the container, that call returns at its first
                            // guard.
                            mPersonalInfoAllResp.setVlogPersonBulletResp(new VlogPersonBulletResp(false));
                        }
                        setVlogPersonalView();
                        LogUtil.e(TAG, "getVlogPersonBullet #error: ", throwable);
                    }
                });
    }

    @Override
    public void onLauncherThemeChange() {
        // Does nothing unless isNeedByTheme is set. Otherwise HandlerUtil.runOnUIThread reapplies
        // the themed item background to the unregistered and registered root groups.
        if(!isNeedByTheme){
            return;
        }
        HandlerUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                PersonalUtil.setPersonalItemBg(mContext, mLlUnregister);
                PersonalUtil.setPersonalItemBg(mContext, mRlVLogRegister);
            }
        });
    }

    @Override
    public String getTag() {
        return TAG;
    }

}

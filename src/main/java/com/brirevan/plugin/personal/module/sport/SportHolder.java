/*
 * Shows a sport card with energy total, rank, level and progress, either for the user's own watch
 * or for a friend's when isFriendMain() is true. requestDataInterval fetches a SportDataBean off
 * the main thread and passes it to showSport on the main thread, which stores it in homeBean and
 * fills the views bound in initView. onResume and onPause toggle isDisplay and the energy-full
 * pop-in animation. onResume refetches when a button set isNeedRefresh before opening the sport
 * app. In friend mode the sport button instead builds a route URI from homeBean and the openID
 * that refreshData looked up.
 */
package com.brirevan.plugin.personal.module.sport;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.contactapi.contact.bean.ContactBean;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.serve.bean.req.SportReq;
import com.brirevan.plugin.personal.serve.bean.resp.SportDataBean;
import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.util.WatchUtil;
import com.brirevan.plugin.personal.widget.CustomTypefaceSpan;
import com.brirevan.plugin.personal.widget.EnergyProgressView;
import com.brirevan.plugin.personal.widget.LevelLayout;
import com.brirevan.plugin.personal.widget.StrokeTextView;
import com.brirevan.ui.widget.button.LongSolidButton;
import com.brirevan.plugin.personal.util.ToastUtil;

import com.brirevan.data.contact.manager.ContactManager;
import android.support.v4.content.ContextCompat;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import rx.schedulers.Schedulers;
import java.net.URISyntaxException;

public class SportHolder extends BaseViewHolder {

    /**
     * Values sent as the FROM_PURPOSE extra when opening the sport app: SPORT_LAUNCH from the
     * plain sport button, SPORT_UPGRADE from the energy-full button.
     */
    public static final int SPORT_LAUNCH = 0;
    public static final int SPORT_UPGRADE = 2;
    public static final String FROM_PURPOSE = "from_purpose";
    public final String TAG = "per_plugin_SportHolder";
    /**
     * Character count above which the friend-mode sport button text is shrunk from size 14 to 12.
     */
    public final int MAX_LENGTH = 18;
    /**
     * Last bean shown by showSport; while it is null, onResume neither refreshes nor animates and
     * toUseProps returns without launching.
     */
    public SportDataBean homeBean;
    public ImageView ivEnergyFull;
    public RelativeLayout rlEnergyLayout;
    public StrokeTextView tvEnergyStroke;
    public EnergyProgressView progressEnergy;
    public TextView tvEnergy;
    public TextView tvRanking;
    public TextView tvEnergyUnit;
    public TextView tv_energy_hint;
    public LevelLayout level;
    /**
     * Set by refreshData from the contact of the shown watch and appended to the friend-detail
     * route by toUseProps.
     */
    public String openID;

    /**
     * isDisplay holds from onResume until onPause, and showSport plays the animation only while it
     * is set; isNeedRefresh records that a button opened the sport app so the next onResume
     * refetches.
     */
    public boolean isDisplay = false;
    public boolean isNeedRefresh = false;
    /**
     * Built once by initAnimation and reused; isDisplayAnimation keeps it from restarting on every
     * refresh until onPause clears the flag.
     */
    public AnimatorSet animationSet;
    public static final int ANIMATOR_TIME = 500;
    public boolean isDisplayAnimation = false;

    public SportHolder(Context context, ViewGroup parent, int mainViewType) {
        super(context, R.layout.item_sport, parent, mainViewType);
    }

    /**
     * Cancels only a running set; the set itself is kept for reuse.
     */
    private void finishAnimation() {
        if (animationSet != null && animationSet.isRunning()) {
            animationSet.cancel();
        }
    }

    /**
     * Builds the pop-in lazily: the full-energy icon scales from 0 to 1 on both axes while its
     * layout fades in, all over 500 ms with the spring curve. Returns early once built, so the
     * targets stay the views bound at the first call.
     */
    private void initAnimation() {
        if (animationSet != null) {
            return;
        }
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivEnergyFull, "scaleY", 0f, 1f);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivEnergyFull, "scaleX", 0f, 1f);
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(rlEnergyLayout, "alpha", 0f, 1f);

        animationSet = new AnimatorSet();
        animationSet.setDuration(ANIMATOR_TIME);
        animationSet.setInterpolator(new SpringScaleInterpolator());
        animationSet.playTogether(animatorY, animatorX, animatorA);
    }

    /**
     * Opens the sport app's launch activity through StartUtil, tagging the intent with the purpose
     * code of the button that was pressed.
     */
    private void launcherSportApp(int from_purpose) {
        String hostPackageName = "org.brirevan.sport";
        String hostClassName = "org.brirevan.sport.LaunchActivity";
        Intent intent = new Intent();
        intent.putExtra(FROM_PURPOSE, from_purpose);
        StartUtil.startSport(mContext, hostPackageName, hostClassName, R.string.str_sport, intent);
    }

    /**
     * Friend mode never shows the energy-full layout. The layout is made visible even when the
     * animation already ran, so a later showSport call keeps it on screen without replaying the
     * pop-in.
     */
    private void onPlayEnergyFullAnimation() {
        if (isFriendMain()) {
            return;
        }
        rlEnergyLayout.setVisibility(View.VISIBLE);
        if (isDisplayAnimation) {
            return;
        }
        // Cancelling before start means the set always begins from its first frame.
        finishAnimation();
        initAnimation();
        isDisplayAnimation = true;
        animationSet.start();
    }

    /**
     * Damped spring curve that overshoots and settles at 1, used for the energy-full pop-in.
     */
    public static class SpringScaleInterpolator implements Interpolator {
        /**
         * Exponentially damped sine plus 1: input 0 gives 2^0 * sin(-π/2) + 1 = 0, input 0.2 peaks
         * at 0.25 * sin(π/2) + 1 = 1.25, and input 1 gives 2^-10 * sin(4.5π) + 1, about 1.001.
         */
        @Override
        public float getInterpolation(float input) {
            return (float) (Math.pow(2, -10 * input) * Math.sin(2 * Math.PI * (input - 0.1f) / 0.4f) + 1);
        }
    }

    /**
     * Builds the hint as hint + energy + suffix, with only the energy part green, 13dp and in the
     * DIN font. Own mode shows the energy still needed to upgrade. Friend mode compares the
     * friend's energy with the user's: equal values give an empty energy part, so the spans cover
     * nothing; energy 500 and myEnergy 300 take the middle branch and show "200g".
     */
    @SuppressLint("SetTextI18n")
    private void showHintEnergyText(SportDataBean bean) {
        if (bean == null) {
            return;
        }
        // Starts empty because the equal-energy branch sets no suffix.
        String suffix = "";
        String hint;
        String energy;

        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_12940f));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(13, true);

        String dinCond = "fonts/DINCond-Black.otf";
        Typeface fontFace = Typeface.createFromAsset(mContext.getAssets(), dinCond);
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", fontFace);

        if (!isFriendMain()) {
            hint = mContext.getResources().getString(R.string.energy_hint);
            suffix = mContext.getResources().getString(R.string.energy_hint1);
            energy = bean.getUpgradeNeedEngery() + "g";
        } else if (bean.getEnergy() == bean.getMyEnergy()) {
            hint = mContext.getResources().getString(R.string.you_ready_catch_me);
            energy = "";
        } else if (bean.getEnergy() > bean.getMyEnergy()) {
            hint = mContext.getResources().getString(R.string.me_catch_you);
            suffix = mContext.getResources().getString(R.string.me_catch_you1);
            energy = (bean.getEnergy() - bean.getMyEnergy()) + "g";
        } else {
            hint = mContext.getResources().getString(R.string.you_catch_me);
            suffix = mContext.getResources().getString(R.string.you_catch_me1);
            int energyGap = bean.getMyEnergy() - bean.getEnergy();
            energy = energyGap + "g";
        }
        spannableString.append(hint).append(energy).append(suffix);

        // Each span covers only the energy part, starting right after the hint and running for
        // energy's length.
        spannableString.setSpan(colorSpan, hint.length(), hint.length() + energy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan, hint.length(), hint.length() + energy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(typefaceSpan, hint.length(), hint.length() + energy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_energy_hint.setText(spannableString);
    }

    /**
     * Fills the card from bean and remembers it in homeBean. Energy at or above 1000 is shown in
     * kilograms with two decimals in the default locale, so 1234 becomes "1.23" with "kg"; below
     * that the raw number is shown with "g".
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void showSport(SportDataBean bean) {
        if (bean == null) {
            return;
        }
        homeBean = bean;
        level.setShowLevel(bean.getLevel());
        showHintEnergyText(bean);
        String energy = bean.getCurrentLevelEngery() + "/" + bean.getUpgradeEngery();
        tvEnergyStroke.setText(energy);
        tvEnergyStroke.requestLayout();
        // The bar starts from the level energy minus the energy just added, e.g. 80 - 20 = 60 out
        // of an upgrade goal of 100.
        progressEnergy.setProgress(bean.getCurrentLevelEngery() - bean.getAddEnergy(), bean.getUpgradeEngery(), false);
        if (bean.getEnergy() >= 1000) {
            tvEnergy.setText(String.format("%.2f", bean.getEnergy() / 1000f));
            tvEnergyUnit.setText("kg");
        } else {
            tvEnergy.setText(String.valueOf(bean.getEnergy()));
            tvEnergyUnit.setText("g");
        }
        tvRanking.setText(bean.getRank() + "");

        // Friend cards stop here, leaving the energy-full layout as it is.
        if (isFriendMain()) {
            return;
        }

        // Animates only while the card is displayed and the bean reports an upgrade; otherwise the
        // energy-full layout is hidden.
        if (isDisplay && bean.isUpgrade()) {
            onPlayEnergyFullAnimation();
        } else {
            rlEnergyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the friend-detail route in the sport app with the friend's level, gender, energy,
     * rank, name, openID and watch id as query parameters. Rank is read from the text on screen,
     * so it matches what showSport last displayed. Does nothing until a bean has been shown.
     */
    private void toUseProps() {
        if (homeBean == null) {
            return;
        }

        String params = "home=false&";
        StringBuilder sbUrl = new StringBuilder("arouter://xtc.sport.com/home/FriendDetailActivity" + "?" + params);

        String level = "level=";
        sbUrl.append(level).append(homeBean.getLevel()).append("&");

        String gender = "gender=";
        sbUrl.append(gender).append(homeBean.getGender()).append("&");

        String energy = "energy=";
        sbUrl.append(energy).append(homeBean.getEnergy()).append("&");

        String rank = "rank=";
        sbUrl.append(rank).append(tvRanking.getText()).append("&");

        String name = "name=";
        sbUrl.append(name).append(homeBean.getName()).append("&");

        String openID = "openID=";
        sbUrl.append(openID).append(this.openID).append("&");

        String friendWatchId = "friendWatchId=";
        // The last parameter has no trailing "&".
        sbUrl.append(friendWatchId).append(mPersonaItem.getWatchId());
        LogUtil.d(TAG, "toUseProps: " + sbUrl.toString());
        try {
            // URI_INTENT_SCHEME parses the route into an Intent; a URISyntaxException is logged
            // and reported with a long toast instead of a launch.
            Intent intent = Intent.parseUri(sbUrl.toString(), Intent.URI_INTENT_SCHEME);
            String unInstallTip = mContext.getString(R.string.str_sport);
            intent.putExtra("uninstall_toast", mContext.getString(R.string.uninstall_toast_format, unInstallTip));
            StartUtil.startActivity(mContext, "org.brirevan.sport", "org.brirevan.sport.LaunchActivity", intent);
        } catch (URISyntaxException e) {
            LogUtil.e(TAG, e);
            ToastUtil.showLongCover(mContext, mContext.getResources().getString(R.string.launcher_fail));
        }
    }

    // region BaseViewHolder

    @Override
    public void initView() {
        // Binding must happen before any show or animation method runs, because those methods use
        // these fields directly.
        level = itemView.findViewById(R.id.ll_level);
        tv_energy_hint = itemView.findViewById(R.id.tv_energy_hint);
        tvEnergyStroke = itemView.findViewById(R.id.tv_energy_stroke);
        progressEnergy = itemView.findViewById(R.id.progress_energy);
        rlEnergyLayout = itemView.findViewById(R.id.rlEnergyLayout);
        tvEnergy = itemView.findViewById(R.id.tv_energy);
        ivEnergyFull = itemView.findViewById(R.id.iv_energy_full);
        tvEnergyUnit = itemView.findViewById(R.id.tv_energy_unit);
        tvRanking = itemView.findViewById(R.id.tv_ranking);

        // Energy-full button: hides the layout at once, flags a refresh for the return, opens the
        // sport app with SPORT_UPGRADE and records the event.
        LongSolidButton btnEnergy = itemView.findViewById(R.id.btn_energy_full);
        btnEnergy.getTv().setTextSize(12);
        btnEnergy.getTv().setText(mContext.getResources().getString(R.string.accept_immediately));
        btnEnergy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNeedRefresh = true;
                rlEnergyLayout.setVisibility(View.GONE);
                launcherSportApp(SPORT_UPGRADE);
                PerShowBehavior.perShowReceiveEnergy(mMainViewType);
            }
        });

        LongSolidButton btnSport = itemView.findViewById(R.id.btn_sport);
        // Label and width are chosen once here from isFriendMain(); the click listener checks it
        // again on each click.
        int id = isFriendMain() ? R.string.use_props : R.string.get_energy;
        String text = mContext.getResources().getString(id);
        btnSport.getTv().setText(text);
        btnSport.getTv().setTextSize(14);
        if (isFriendMain()) {
            btnSport.setMinimumWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dp_105));
            // A 20-character label, for example, exceeds MAX_LENGTH of 18 and drops to size 12.
            if (text.length() > MAX_LENGTH) {
                btnSport.getTv().setTextSize(12);
            }
        }
        btnSport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFriendMain()) {
                    toUseProps();
                } else {
                    // Own card: flag a refresh so onResume refetches after the user returns from
                    // the sport app.
                    isNeedRefresh = true;
                    launcherSportApp(SPORT_LAUNCH);
                }
                PerShowBehavior.perShowEnterSport(mMainViewType);
            }
        });
    }

    /**
     * Clears both flags so the next onResume can play the animation again, then cancels it and
     * hides the layout.
     */
    @Override
    public void onPause() {
        super.onPause();
        isDisplay = false;
        isDisplayAnimation = false;
        finishAnimation();
        if (rlEnergyLayout.getVisibility() != View.GONE) {
            rlEnergyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Refetches only when a card was already shown and a button opened the sport app. isDisplay is
     * set before the animation check, so a response that arrives later can also trigger the
     * animation in showSport.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (homeBean != null && isNeedRefresh) {
            requestDataInterval();
        }
        isNeedRefresh = false;
        isDisplay = true;
        if (homeBean == null) {
            return;
        }
        if (homeBean.isUpgrade()) {
            onPlayEnergyFullAnimation();
        }
    }

    /**
     * Caches the contact's openId for toUseProps; if no contact is found for the watch, openID
     * keeps its previous value.
     */
    @Override
    public void refreshData() {
        ContactBean contact = ContactManager.getInstance(mContext).getContact(mPersonaItem.getWatchId());
        if (null != contact) {
            openID = contact.getOpenId();
        }
    }

    /**
     * Requests sport data for the watch shown in this card along with the value of
     * WatchUtil.getWatchId(). The request subscribes on the io scheduler and is observed on the
     * main thread, so showSport updates views only on the main thread. Both paths clear
     * isRequesting; a null bean or an error leaves the card showing its last data.
     */
    @Override
    public void requestDataInterval() {
        SportReq sportReq = new SportReq(WatchUtil.getWatchId(), mPersonaItem.getWatchId());
        PersonalPluginHttpProx.getSportHome(sportReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SportDataBean>() {
                    @Override
                    public void call(SportDataBean sportDataBean) {
                        isRequesting = false;
                        if (sportDataBean != null) {
                            showSport(sportDataBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isRequesting = false;
                        LogUtil.e(TAG, "refreshNewBubble #error: ", throwable);
                    }
                });
    }

    /**
     * Returns the log tag used for this holder's log lines.
     */
    @Override
    public String getTag() {
        return TAG;
    }

    // endregion
}

/*
 * Shows a profile card for one person. The person record, a background image path and a self flag
 * arrive as intent extras. initData reads them off the main thread, then updatePersonalInfo fills
 * the name, gender, birthday, constellation, real name, number and background on the main thread.
 * When the card is the viewer's own, an edit button opens PersonalInfoActivity with the same
 * record. While alive, the activity is registered on the default EventBus, and onEvent patches the
 * birthday, background, name and gender icon in place from a PersonalInfoEvent's intent without
 * reloading the whole record.
 */
package com.brirevan.business.personalcenter.widget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.architecture.mvp.BaseActivity;
import com.brirevan.business.personalcenter.module.personalinfo.view.PersonalInfoActivity;
import com.brirevan.log.LogUtil;
import com.brirevan.resource.serve.bean.PersonalResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.brirevan.architecture.mvp.core.BasePresenter2;
import e.k.c.a.R;
import com.brirevan.business.personalcenter.statistics.BiuStatistics;
import personal.event.PersonalInfoEvent;
import e.k.c.a.n.BirthdayUtil;
import res.safe.load.ResLoader;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCardActivity extends BaseActivity{

    public static final String TAG = "PersonalCardActivity";

    /**
     * Record passed in through the intent and set on the io thread in initData. updateBackground
     * and the edit button read it, and it stays null if the extra is missing.
     */
    public PersonalResponse personalInfo;

    public ImageView genderBackground;

    public TextView cardName;

    public ImageView cardGender;

    public ImageView birthImg;

    public TextView birthText;

    public ImageView constellationImg;

    public TextView costellationText;

    public TextView nickName;

    public TextView realName;

    public TextView geniusNum;

    public Button editButton;

    /**
     * Image path or URL for the card background. onEvent replaces it when a new, non-empty,
     * different path arrives.
     */
    public String backgroundUrl;

    /**
     * True when the card shows the viewer's own profile. It defaults to true when the extra is
     * absent, which shows the edit button and loads the background through ResLoader.
     */
    public boolean isSelf;

    /**
     * Matches the -1 default that onEvent uses when the event carries no birthday, so an absent
     * birthday skips the refresh.
     */
    public long defaultBirth = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_card);
        initView();
        // This registration is paired with unregister in onDestroy. onEvent may arrive before
        // initData has delivered the record, which is why onEvent checks personalInfo before
        // touching the background.
        EventBus.getDefault().register(this);
    }

    @Override
    public BasePresenter2 createPresenter() {
        return new BasePresenter2<>();
    }

    @Override
    public void initView() {
        genderBackground = (ImageView) findViewById(R.id.iv_gender_background);
        cardName = (TextView) findViewById(R.id.tv_card_name);
        cardGender = (ImageView) findViewById(R.id.iv_card_gender);
        birthImg = (ImageView) findViewById(R.id.iv_birthday);
        birthText = (TextView) findViewById(R.id.tv_birthday);
        constellationImg = (ImageView) findViewById(R.id.iv_constellation);
        costellationText = (TextView) findViewById(R.id.tv_constellation);
        nickName = (TextView) findViewById(R.id.tv_card_nick_name);
        realName = (TextView) findViewById(R.id.tv_card_real_name);
        geniusNum = (TextView) findViewById(R.id.tv_card_genius);
        editButton = (Button) findViewById(R.id.btn_edit_card_info);
        // Every view field must be bound before this call, because initData's result callback
        // writes into them.
        initData();
    }

    @Override
    public void initData() {
        // Observable.just(true) only moves the intent reads onto an io thread; the mapped record
        // is then delivered on the main thread, where views may be changed.
        Observable.just(true).map(new Func1<Boolean, PersonalResponse>() {
            @Override
            public PersonalResponse call(Boolean aBoolean) {
                Intent intent = getIntent();
                personalInfo = getIntent().getParcelableExtra("bundle_personal_info");
                backgroundUrl = intent.getStringExtra("bundle_personal_background");
                isSelf = intent.getBooleanExtra("bundle_personal_self", true);
                return personalInfo;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PersonalResponse>() {
            @Override
            public void call(PersonalResponse personalResponse) {
                LogUtil.i(TAG, "initData personalInfo = " + personalResponse);
                // With no record in the intent, the card keeps its layout defaults, and neither
                // the background nor the edit button is set up.
                if (null == personalResponse) return;
                updatePersonalInfo(personalResponse);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any error thrown while reading the extras is only logged, and the card stays
                // unfilled.
                LogUtil.e(TAG, "initData error" , throwable);
            }
        });
    }

    /**
     * 根据时间戳算星座
     * @param birthTime 时间
     */
    private void dealBirthdayAndConstellation(long birthTime) {
        // Zero, negative or absent (-1) timestamps leave the birthday and constellation views
        // untouched.
        if (birthTime <= 0) return;

        String birthday = BirthdayUtil.formatBirthday(this, birthTime);
        birthText.setGravity(Gravity.START);
        birthText.setTextColor(Color.parseColor("#ffFCC927"));
        birthText.setText(birthday);
        birthImg.setVisibility(View.VISIBLE);
        String constellationName;
        int color;
        int img;
        // consId selects the icon, color and name. Values 2 to 12 each map to one sign below,
        // while any other value, including 1, falls to the capricornus resources in default. For
        // example, 8 gives the leo drawable, color and string.
        int consId = BirthdayUtil.getConstellation(birthTime);
        switch (consId) {
            case 2:
                img = R.drawable.ic_constellation_shuiping;
                color = R.color.color_aquarius;
                constellationName = getString(R.string.aquarius);
                break;
            case 3:
                img = R.drawable.ic_constellation_shuangyu;
                color = R.color.color_pisces;
                constellationName = getString(R.string.pisces);
                break;
            case 4:
                img = R.drawable.ic_constellation_baiyang;
                color = R.color.color_aries;
                constellationName = getString(R.string.aries);
                break;
            case 5:
                img = R.drawable.ic_constellation_jinniu;
                color = R.color.color_taurus;
                constellationName = getString(R.string.taurus);
                break;
            case 6:
                img = R.drawable.ic_constellation_shuangzi;
                color = R.color.color_gemini;
                constellationName = getString(R.string.gemini);
                break;
            case 7:
                img = R.drawable.ic_constellation_juxie;
                color = R.color.color_cancer;
                constellationName = getString(R.string.cancer);
                break;
            case 8:
                img = R.drawable.ic_constellation_shizi;
                color = R.color.color_leo;
                constellationName = getString(R.string.leo);
                break;
            case 9:
                img = R.drawable.ic_constellation_chunv;
                color = R.color.color_virgo;
                constellationName = getString(R.string.virgo);
                break;
            case 10:
                img = R.drawable.ic_constellation_tiancheng;
                color = R.color.color_libra;
                constellationName = getString(R.string.libra);
                break;
            case 11:
                img = R.drawable.ic_constellation_tianxie;
                color = R.color.color_scorpio;
                constellationName = getString(R.string.scorpio);
                break;
            case 12:
                img = R.drawable.ic_constellation_sheshou;
                color = R.color.color_sagittarius;
                constellationName = getString(R.string.sagittarius);
                break;
            default:
                img = R.drawable.ic_constellation_mojie;
                constellationName = getString(R.string.capricornus);
                color = R.color.color_capricornus;
                break;
        }
        constellationImg.setImageResource(img);
        constellationImg.setVisibility(View.VISIBLE);
        costellationText.setText(constellationName);
        // getColor turns the color resource id chosen above into an ARGB int before it is applied.
        costellationText.setTextColor(getResources().getColor(color));
    }

    private void initButton() {
        LogUtil.i(TAG, "initButton, isSelf = " + isSelf);
        // Cards for other people never show or wire the edit button.
        if (!isSelf) return;
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG, "editButton click");
                Intent intent = new Intent(PersonalCardActivity.this, PersonalInfoActivity.class);
                // Uses the same extra key this activity reads, so the editor gets the card's
                // current personalInfo.
                intent.putExtra("bundle_personal_info", personalInfo);
                startActivity(intent);
                BiuStatistics.recordEditClick();
            }
        });
    }

    private void updateBackground() {
        // personalInfo must be non-null here, since the gender is read from it; both callers
        // ensure that.
        LogUtil.i(TAG, "updateBackground, backgroundUrl = " + backgroundUrl + " Gender = " + personalInfo.getGender());
        // Without a path, the gender drawable set in updatePersonalInfo stays as the background.
        if (TextUtils.isEmpty(backgroundUrl)) return;
        boolean girl = personalInfo.getGender() == 1;

        int res = girl ? R.drawable.bg_gender_girl : R.drawable.bg_gender_boy;
        // Keying the request by the URL and skipping the disk cache ties each image to its path
        // and stops it being stored on disk. The gender drawable shows while loading and on
        // failure.
        RequestOptions options = new RequestOptions().signature(new ObjectKey(backgroundUrl))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(res)
                .placeholder(res);

        // The viewer's own background goes through ResLoader with the same options, while other
        // people's backgrounds load directly with Glide.
        if (isSelf) {
            ResLoader.with(this).setImgPath(backgroundUrl).setTransformation(options).into(genderBackground);
        } else {
            Glide.with(this).load(backgroundUrl).apply(options).into(genderBackground);
        }
    }

    /**
     * 刷新基本信息，包括名字，性别，生日等
     */
    private void updatePersonalInfo(PersonalResponse personalInfo) {
        // An empty or null name falls back to the unknown_watch string.
        String defaultName;
        if (TextUtils.isEmpty(personalInfo.getName())) defaultName = getString(R.string.unknown_watch);
        else defaultName = personalInfo.getName();

        String remarkName = personalInfo.getRemarkName();

        // The own card shows only the plain name. For others, a non-empty remark name becomes the
        // title and the plain name goes into nickName. For example, remark "Mom" with name "Lily"
        // titles the card "Mom" and puts Lily in the nick line.
        if (isSelf) {
            nickName.setVisibility(View.GONE);
            cardName.setText(defaultName);
        } else {
            if (!TextUtils.isEmpty(remarkName)) {
                cardName.setText(remarkName);
                nickName.setText(getString(R.string.string_name_info_info, defaultName));
                nickName.setVisibility(View.VISIBLE);
            } else {
                cardName.setText(defaultName);
                nickName.setVisibility(View.GONE);
            }
        }

        // Gender 1 is shown as girl; any other value uses the boy drawables.
        boolean girl = personalInfo.getGender() == 1;

        genderBackground.setImageResource((girl) ?
                R.drawable.bg_gender_girl : R.drawable.bg_gender_boy);

        cardGender.setImageResource(girl ? R.drawable.ic_girl : R.drawable.ic_boy);

        dealBirthdayAndConstellation(personalInfo.getBirthday());

        // An empty real name or number leaves that text view at its layout text.
        if (!TextUtils.isEmpty(personalInfo.getRealName())) {
            realName.setText(getString(R.string.info_real_name, personalInfo.getRealName()));
        }

        if (!TextUtils.isEmpty(personalInfo.getGeniusNumber())) {
            geniusNum.setText(getString(R.string.genius_number, personalInfo.getGeniusNumber()));
        }
        // This runs after the gender drawable is set, so an absent or failed image still leaves a
        // gender background.
        updateBackground();
        // The button is wired last on this path, after isSelf and personalInfo are both set.
        initButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalInfoEvent eventBusData) {
        LogUtil.i(TAG, "PersonalInfoEventBusData onEvent:" + eventBusData);
        if (eventBusData == null) {
            return;
        }

        final Intent intent = eventBusData.getIntent();
        if (intent == null) {
            return;
        }
        // Each extra has a sentinel for "absent": null for strings, -1 for the birthday and 3 for
        // sex. Only values that differ from these are applied.
        String path = intent.getStringExtra("xtc_head_path");
        long birth = intent.getLongExtra("xtc_update_birthday", -1);
        String name = intent.getStringExtra("xtc_update_name");
        int sex = intent.getIntExtra("xtc_update_sex", 3);
        LogUtil.d(TAG, "current path = " + path + ",birth = " + birth + ",name = " + name + ",sex = " + sex);
        // Both longs are boxed, so this compares values. A real birthday then passes through the
        // positive-timestamp check in dealBirthdayAndConstellation.
        if (!Objects.equals(defaultBirth, birth)) {
            dealBirthdayAndConstellation(birth);
        }
        if (!TextUtils.isEmpty(path) && !Objects.equals(path, backgroundUrl)) {
            backgroundUrl = path;
            // The load needs the record for its gender placeholder, so it waits until initData has
            // delivered one. backgroundUrl is still stored for that later call.
            if (personalInfo != null) updateBackground();
        }
        if (!TextUtils.isEmpty(name)) {
            cardName.setText(name);
            // Only the text changes here; nickName keeps whatever visibility updatePersonalInfo
            // gave it.
            nickName.setText(getString(R.string.string_name_info_info, name));
        }
        if (sex != 3) {
            // 1 means girl, as in updatePersonalInfo. Only the small icon changes, not the gender
            // background.
            boolean gender = Objects.equals(sex, 1);
            cardGender.setImageResource(gender ? R.drawable.ic_girl : R.drawable.ic_boy);
        }
    }
}

/*
 * Shows a screen of four tappable rows, each opening another screen for editing part of the user's
 * profile. onCreate inflates the layout, reads a PersonalResponse from the launching intent into
 * personalInfo, then looks up the four RightIconItem rows and gives each a label, a trailing icon
 * and a click listener. Three of the listeners first call a ClickThrottle check and return early
 * when it reports true. The personal-info row forwards personalInfo under the same extra key it
 * was read from. The state row picks one of two target actions from a stored flag, which it sets
 * on first use.
 */
package com.brirevan.business.personalcenter.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevan.business.personalcenter.module.personalinfo.view.PersonalInfoActivity;
import com.brirevan.business.personalcenter.module.prerogative.view.ChangePersonalBgActivity;
import com.brirevan.log.LogUtil;
import com.brirevan.resource.serve.bean.PersonalResponse;
import com.brirevan.ui.widget.item.clickScale.RightIconItem;

import base.kit.personal.center.R;
import com.brirevan.business.personalcenter.statistics.BiuStatistics;
import app.util3.ClickThrottle;
import app.util3.ShareTool;

/**
 * 类描述：编辑个人资料
 */

public class EditPersonalInfoActivity extends Activity {
    /**
     * Tag passed to every LogUtil call in this class.
     */
    public static final String TAG = "EditPersonalInfoActivity";

    /**
     * Row views assigned in initViews from the layout; they stay null until onCreate has run.
     */
    public RightIconItem socialStateItem;
    public RightIconItem achievementItem;
    public RightIconItem bgItem;
    public RightIconItem personalInfoItem;
    /**
     * Profile data taken from the launching intent; it is null when the caller supplied no such
     * extra, and is then forwarded as null to PersonalInfoActivity.
     */
    public PersonalResponse personalInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById searches this content view
        // and would otherwise return null, making the setup methods fail.
        setContentView(R.layout.activity_edit_personal_info);

        loadPersonalInfo();
        initViews();
    }

    /**
     * Binds the four row fields first, because each setup method below dereferences its field.
     */
    private void initViews() {
        socialStateItem = (RightIconItem) findViewById(R.id.rii_edit_social_state);
        achievementItem = (RightIconItem) findViewById(R.id.rii_edit_achievement);
        bgItem = (RightIconItem) findViewById(R.id.rii_edit_bg);
        personalInfoItem = (RightIconItem) findViewById(R.id.rii_edit_personal_info);

        setupSocialStateItem();
        setupAchievementItem();
        setupBgItem();
        setupPersonalInfoItem();
    }

    private void setupPersonalInfoItem() {
        personalInfoItem.getTextView().setText(getString(R.string.string_edit_personal_info));
        personalInfoItem.getImageView().setImageResource(R.drawable.next_icon);
        personalInfoItem.setClickListener(new RightIconItem.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.i(TAG, "editInfo onclick");
                // 防止快速点击
                if (ClickThrottle.isRepeatedRequest()) {
                    LogUtil.w(TAG, "编辑个人资历击过快");
                    return;
                }
                // Uses the same key that loadPersonalInfo reads, so the profile passes through
                // this screen unchanged.
                Intent intent = new Intent(EditPersonalInfoActivity.this, PersonalInfoActivity.class);
                intent.putExtra("bundle_personal_info", personalInfo);
                startActivity(intent);
                // Reported only after a launch that got past the throttle check, so throttled taps
                // are not counted.
                BiuStatistics.reportEditPersonalInfo();
            }
        });
    }

    private void setupBgItem() {
        bgItem.getTextView().setText(getString(R.string.string_edit_bg));
        bgItem.getImageView().setImageResource(R.drawable.next_icon);
        bgItem.setClickListener(new RightIconItem.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.i(TAG, "editBg onclick");
                // 防止快速点击
                if (ClickThrottle.isRepeatedTap()) {
                    LogUtil.w(TAG, "ivGenderBackground click too fast");
                    return;
                }
                Intent intent = new Intent(EditPersonalInfoActivity.this, ChangePersonalBgActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setupAchievementItem() {
        achievementItem.getTextView().setText(getString(R.string.string_edit_achievement));
        achievementItem.getImageView().setImageResource(R.drawable.next_icon);
        achievementItem.setClickListener(new RightIconItem.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.i(TAG, "editAchievement onclick");
                Intent intent = new Intent(EditPersonalInfoActivity.this, AchievementActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setupSocialStateItem() {
        socialStateItem.getTextView().setText(getString(R.string.string_state));
        socialStateItem.getImageView().setImageResource(R.drawable.next_icon);
        socialStateItem.setClickListener(new RightIconItem.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.i(TAG, "editState onclick");
                // 防止快速点击
                if (ClickThrottle.isRapidTap()) {
                    LogUtil.w(TAG, "tvSetMyState click too fast");
                    return;
                }
                Intent intent = new Intent();
                // The stored flag picks the target. Once it is set, the regular state screen opens
                // with two extras. Before that, the first-time screen opens, and the flag is
                // stored as true before the launch, so every later tap takes the regular branch.
                if (ShareTool.isSetState(EditPersonalInfoActivity.this)) {
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setAction("com.brirevan.state.home.SetStateActivity");
                    intent.putExtra("clear_state_top", false);
                    intent.putExtra("set_state_way", "personalcenter");
                    startActivity(intent);
                } else {
                    intent.setAction("com.brirevan.state.home.FirstSetStateActivity");
                    ShareTool.setIsSetState(EditPersonalInfoActivity.this, true);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadPersonalInfo() {
        // Reads the extra written by whoever started this screen; onCreate calls this before
        // initViews.
        personalInfo = getIntent().getParcelableExtra("bundle_personal_info");
    }
}

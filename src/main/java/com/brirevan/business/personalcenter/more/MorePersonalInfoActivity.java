/*
 * Lists more personal entries: friends, contacts, received likes, authorized apps, privacy and
 * gift records. Each row is set up by initItem with a title, optional extra text and an optional
 * target screen. A row with a target shows an arrow and opens that screen by class name when
 * tapped; the contacts row has no target and opens nothing.
 */
package com.brirevan.business.personalcenter.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brirevan.ui.widget.item.clickScale.RightIconItemWithExtraInfo;

import personalcenter.R;

/**
 * More about me: friends (with their number), contacts, received likes, authorized apps, privacy
 * switches and gift records, each row opening its screen.
 */
public class MorePersonalInfoActivity extends Activity {
    /**
     * Each target is started by class name through setClassName, not by class reference.
     */
    public static final String FRIEND_LIST = "com.brirevan.business.personalcenter.module.friends.list.FriendListActivity";
    public static final String LIKE_RECORD = "com.brirevan.business.personalcenter.module.likerecord.LikeRecordActivity";
    public static final String AUTHORIZE_APP = "com.brirevan.business.personalcenter.module.authorizeapp.view.AuthorizeAppActivity";
    public static final String PRIVACY = "personalcenter.privacy.PrivacyActivity";
    public static final String GIFT_RECORD = "com.brirevan.business.personalcenter.module.gift.GiftRecordActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_personal_info);
        // The friend and contact counts arrive as strings; a missing extra gives null and the row
        // shows no count.
        initItem(R.id.riiwei_more_friends, R.string.string_more_friends, getIntent().getStringExtra("extra_friends_number"), FRIEND_LIST);
        initItem(R.id.riiwei_more_contacts, R.string.string_more_contacts, getIntent().getStringExtra("extra_contacts_number"), null);
        initItem(R.id.riiwei_more_likes, R.string.string_more_likes, null, LIKE_RECORD);
        initItem(R.id.riiwei_more_authorize, R.string.string_more_authorize, null, AUTHORIZE_APP);
        initItem(R.id.riiwei_more_privacy, R.string.string_more_privacy, null, PRIVACY);
        initItem(R.id.riiwei_more_gift, R.string.string_more_gift, null, GIFT_RECORD);
    }

    /**
     * Fills one row. A null target hides the arrow and sets no click listener.
     */
    private void initItem(int id, int title, String extra, final String target) {
        RightIconItemWithExtraInfo item = findViewById(id);
        item.getTvTitle().setText(title);
        item.getTvExtra().setText(extra);
        // The return comes before setClickListener, so a row without a target never responds to
        // taps.
        if (target == null) {
            item.getImageView().setVisibility(View.GONE);
            return;
        }
        item.getImageView().setImageResource(R.drawable.next_icon);
        item.setClickListener(v -> startActivity(new Intent().setClassName(this, target)));
    }
}

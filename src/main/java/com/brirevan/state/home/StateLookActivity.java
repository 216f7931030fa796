/*
 * Shows one watch's state: the owner's name and photo, a looping animation, the state text, and
 * the like count with a like button. onCreate reads the CyveTix extra and picks the watch to show,
 * which is the extra's watch id or else the local one. It then drives LookActivityPresenter, which
 * calls back through setContactInfo, refreshLikes and playAnim. When the shown watch is the local
 * one, onCreate also creates and attaches FriendStateListPresenter and LikeDetailsPresenter, which
 * fill the friends' states list through resetView and the likers list through setFriendsList.
 */
package com.brirevan.state.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.architecture.mvp.core.MvpActivity;
import com.brirevan.data.contact.manager.ContactManager;
import com.brirevan.resource.serve.bean.CyveTix;
import com.brirevan.state.net.bean.FriendBean;
import com.brirevan.state.net.bean.FriendState;
import com.brirevan.state.net.param.WatchIdParam;
import com.brirevan.state.widget.FriendLikeAdapter;
import com.brirevan.state.widget.AlphaPlayerView;
import com.brirevan.state.widget.FriendStateListAdapter;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.friendstate.presenter.FriendStateListPresenter;
import app.friendstate.presenter.FriendStateListView;
import app.friendstate.presenter.FriendsListView;
import app.friendstate.presenter.LikeDetailsPresenter;
import app.friendstate.presenter.LookActivityPresenter;
import app.friendstate.presenter.LookView;
import app.watch.state.R;
import personal.app.PersonalAppHolder;

/**
 * A watch's state ("personal_state"): its owner, its animation and its likes. On my own state it
 * also lists my friends' states and who liked mine; on a friend's state it offers a like.
 */
public class StateLookActivity extends MvpActivity<LookView, LookActivityPresenter>
        implements LookView, FriendStateListView, FriendsListView {

    /**
     * Null when the activity opens without the personal_state extra. No video is then loaded, and
     * every refreshLikes hides the like button.
     */
    public CyveTix cyveTix;
    public String targetWatchId;
    /**
     * The last count passed to refreshLikes; a like click adds one to it locally, without waiting
     * for the server.
     */
    public int likeCount;
    public AlphaPlayerView playerView;
    public FriendStateListPresenter friendStatePresenter;
    public LikeDetailsPresenter likeDetailsPresenter;

    @Override
    public LookActivityPresenter createPresenter() {
        return new LookActivityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_look);
        playerView = (AlphaPlayerView) findViewById(R.id.apv_look_anim);
        playerView.initPlayerController(this, null, null);
        playerView.setLooping(true);
        cyveTix = getIntent().getParcelableExtra("personal_state");
        String me = PersonalAppHolder.getWatchId();
        // Example: an extra with an empty watch id, or no extra at all, falls back to the local
        // watch id, so the screen shows my own state.
        targetWatchId = cyveTix == null || TextUtils.isEmpty(cyveTix.getWatchID()) ? me : cyveTix.getWatchID();
        presenter.updateTargetWatchId(targetWatchId);
        WatchIdParam param = new WatchIdParam();
        param.setWatchId(targetWatchId);
        presenter.loadFriendsLikeMe(param);
        if (cyveTix != null) {
            ((TextView) findViewById(R.id.tv_look_word)).setText(cyveTix.getDesc());
            presenter.loadVideo(cyveTix.getStatusId());
        }
        // The two extra presenters exist only on my own state; on a friend's state both fields
        // stay null.
        if (targetWatchId.equals(me)) {
            friendStatePresenter = new FriendStateListPresenter(this);
            // attachView is called here by hand because these presenters are not the one
            // MvpActivity builds through createPresenter.
            friendStatePresenter.attachView(this);
            friendStatePresenter.loadFriendState();
            likeDetailsPresenter = new LikeDetailsPresenter(this);
            likeDetailsPresenter.attachView(this);
            likeDetailsPresenter.loadLikeMeFriends();
        }
        findViewById(R.id.btn_look_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count goes up locally at once, and passing false also hides the button, so a
                // second tap on this screen is not possible.
                presenter.sendLikeAction(cyveTix, 1);
                refreshLikes(likeCount + 1, false);
            }
        });
    }

    @Override
    public void setContactInfo(String targetName, String targetPhotoPath, boolean myStateOrNot) {
        ((TextView) findViewById(R.id.tv_look_name)).setText(targetName);
        Glide.with(this).load(targetPhotoPath).into((ImageView) findViewById(R.id.iv_look_head));
    }

    @Override
    public void refreshLikes(int count, boolean isLike) {
        likeCount = count;
        ((TextView) findViewById(R.id.tv_look_likes)).setText(getString(R.string.state_likes, count));
        // isLike: I may still like it (not in the likers); never on my own state.
        boolean canLike = isLike && cyveTix != null && !targetWatchId.equals(PersonalAppHolder.getWatchId());
        findViewById(R.id.btn_look_like).setVisibility(canLike ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLikeFile() {
    }

    @Override
    public void playAnim(String stateFilePath, String word) {
        // The text prefers the extra's description; the word from the presenter is used only when
        // there is no extra.
        playerView.loadSafeRes(stateFilePath, word);
        ((TextView) findViewById(R.id.tv_look_word)).setText(cyveTix == null ? word : cyveTix.getDesc());
    }

    @Override
    public void resetView(List<List<FriendState>> friendStateList) {
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_look_friends_state);
        // Each call sets a fresh layout manager and adapter, so a repeated callback replaces the
        // whole list.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new FriendStateListAdapter(this, friendStateList));
    }

    @Override
    public void setFriendsList(List<FriendBean> friends) {
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_look_likers);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new FriendLikeAdapter(this, friends));
    }

    @Override
    protected void onDestroy() {
        playerView.release();
        // The presenter is removed from both EventBus and the ContactManager listeners, so neither
        // keeps calling into the finished screen.
        EventBus.getDefault().unregister(presenter);
        ContactManager.getInstance(this).listeners.remove(presenter);
        super.onDestroy();
    }
}

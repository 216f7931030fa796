/*
 * Shows friends ranked by step count and lets the user biu one of them. The presenter loads the
 * cached step list and then asks the server, and each answer reaches the adapter through
 * showFriendSteps. A tap in the adapter calls the presenter's biuFriends. The result comes back
 * through showBiuResult, showBiuSuccess or showBiuRefreshResult, which redraw the list.
 */
package com.brirevan.business.personalcenter.edit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brirevan.business.personalcenter.edit.bean.BiuFriendsBean;
import com.brirevan.business.personalcenter.edit.bean.FriendSteps;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.resource.init.BasePersonalActivity;

import achievement.adapter.AchievementAdapter2;
import achievement.presenter.BiuFriendPresenter;
import achievement.presenter.BiuFriendView;
import app.shared.personal.center.R;

/**
 * Biu friends: friends ranked by steps (cached, then the server's); a tap bius one friend.
 */
public class BiuFriendActivity extends BasePersonalActivity<BiuFriendView, BiuFriendPresenter>
        implements BiuFriendView {

    public RecyclerView list;
    public AchievementAdapter2 adapter;

    @Override
    public BiuFriendPresenter createPresenter() {
        return new BiuFriendPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biu_friend);
        list = findViewById(R.id.rv_biu_friend);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AchievementAdapter2(this, this);
        // The adapter is given the list itself as well as being set on it.
        adapter.setRecyclerView(list);
        // This screen always passes false as the second argument to biuFriends.
        adapter.setOnBiuFriendListener(bean -> presenter.biuFriends(bean, false));
        list.setAdapter(adapter);
        presenter.loadFriendStepsFromCache();
        presenter.requestFriendSteps();
    }

    @Override
    public void showFriendSteps(FriendSteps friendSteps, boolean error) {
        // On error only a toast is shown; the last list the adapter received stays on screen.
        if (error) {
            ToastUtil.showShort(this, getString(R.string.net_work_exception));
            return;
        }
        adapter.setFriendSteps(friendSteps);
    }

    @Override
    public void showBiuResult(BiuFriendsBean result) {
        // Whatever the result holds, it is shown as the failure toast, and the list is then
        // reloaded the same way as on success.
        ToastUtil.showShort(this, getString(R.string.string_biu_friend_fail));
        adapter.refreshAllData();
    }

    @Override
    public void showBiuSuccess() {
        adapter.refreshAllData();
    }

    @Override
    public void showBiuRefreshResult(boolean isShouldRefresh) {
        // False leaves the list as drawn; true redraws every row from the adapter's current data.
        if (isShouldRefresh) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRequestTooFrequent() {
        // Only a toast; the list and any pending state stay unchanged.
        ToastUtil.showShort(this, getString(R.string.frequent_request));
    }
}

/*
 * Lists the user's friends and opens a page for each. onCreate builds the list and starts a
 * loading animation, then asks the presenter to load friends. The view callbacks showFriends and
 * showLoadFailed stop the animation and show the list, an empty view or a retry view; the last two
 * are inflated from ViewStubs. Tapping a friend opens FriendDetailActivity or AccountInfoActivity,
 * depending on whether the friend's version is supported. A RESULT_OK result with request code 101
 * removes the returned friend, and onResume redraws the list each time the page returns.
 */
package com.brirevan.business.personalcenter.module.friends.list;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.business.personalcenter.module.accountinfo.AccountInfoActivity;
import com.brirevan.business.personalcenter.module.friends.detail.FriendDetailActivity;
import com.brirevan.business.personalcenter.serve.bean.RespFriends;
import com.brirevan.log.LogUtil;
import com.brirevan.resource.init.BasePersonalActivity;
import com.brirevan.ui.widget.animation.indicator.LoadingAnim;

import app.util3.ClickThrottle;
import com.brirevan.common.util.DensityUtil;
import app.shared.personal.center.R;
import personal.friend.list.FriendListAdapter;
import personal.friend.list.FriendListPresenter;
import personal.friend.list.FriendListView;

import java.util.List;

/**
 * 好友列表页
 *
 */
public class FriendListActivity extends BasePersonalActivity<FriendListView, FriendListPresenter>
        implements FriendListView {
    public static final String TAG = "FriendListActivity";

    public RecyclerView recyclerView;

    public FriendListAdapter adapter;
    /**
     * Both stubs are inflated only on demand; a ViewStub can be inflated once, after which it
     * leaves the layout.
     */
    public ViewStub emptyViewStub;
    public ViewStub netErrorViewStub;
    /**
     * Kept after the first inflation, so later load failures reshow the same view instead of
     * inflating the stub again.
     */
    public RelativeLayout netErrorLayout;
    public LinearLayout loadingLayout;
    public TextView retryText;
    public ImageView retryIcon;
    public AnimationDrawable loadingAnim;

    /**
     * Level from the launching intent, default 1, passed unchanged to AccountInfoActivity.
     */
    public int level;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_friend_list);

        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loading animation as the page is destroyed.
        hideLoading();
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 5 dp below every item except the one at layout position 0.
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.bottom = DensityUtil.dp2px(FriendListActivity.this, 5.0F);
                }
            }
        });

        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        loadingAnim = new LoadingAnim(this).createAnim();
        findViewById(R.id.view_loading).setBackground(loadingAnim);
        // Loading is visible from the start and stays until showFriends or showLoadFailed hides
        // it.
        showLoading();

        emptyViewStub = (ViewStub) findViewById(R.id.vs_empty_friend);
        netErrorViewStub = (ViewStub) findViewById(R.id.vs_net_error);
    }

    @Override
    public void initData() {
        level = getIntent().getIntExtra("level", 1);

        presenter.loadFriends();
    }

    @NonNull
    @Override
    public FriendListPresenter createPresenter() {
        return new FriendListPresenter(this);
    }

    @Override
    public void showFriends(List<RespFriends> respFriendsList) {
        hideLoading();

        // A null or empty list inflates the empty view instead of setting an adapter.
        if (respFriendsList != null && respFriendsList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);

            // A new adapter replaces any earlier one each time friends are delivered.
            adapter = new FriendListAdapter(this, respFriendsList);
            adapter.setListener(new FriendListAdapter.OnFriendClickListener() {
                @Override
                public void onFriendClick(RespFriends respFriends) {
                    LogUtil.d(TAG, "onItemClick() called with: respFriends = [" + respFriends + "]");
                    if (respFriends == null) {
                        return;
                    }

                    // Taps that ClickThrottle reports as repeated are dropped before any page is
                    // started.
                    if (ClickThrottle.isRepeatedTap()) {
                        LogUtil.w(TAG, "onItemClick click too fast");
                        return;
                    }

                    // Supported friends get the full detail page; the others get the account info
                    // page, which also needs the name and level.
                    if (respFriends.getVersionSupport()) {
                        FriendDetailActivity.start(FriendListActivity.this, respFriends.getWatchId());
                    } else {
                        AccountInfoActivity.start(FriendListActivity.this, respFriends.getWatchId(),
                                respFriends.getName(), level);
                    }
                }
            });

            recyclerView.setAdapter(adapter);
        } else {
            emptyViewStub.inflate();
        }
    }

    private void hideLoading() {
        loadingAnim.stop();
        loadingLayout.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnim.start();
    }

    @Override
    public void showLoadFailed() {
        hideLoading();

        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.VISIBLE);
        } else {
            netErrorLayout = (RelativeLayout) netErrorViewStub.inflate();
            retryText = (TextView) netErrorLayout.findViewById(R.id.tv_retry);
            retryIcon = (ImageView) netErrorLayout.findViewById(R.id.iv_retry);
            retryText.setTextColor(getResources().getColor(R.color.color_59f976));
            retryIcon.setImageResource(R.drawable.ic_persaonal_load_green);
            netErrorLayout.findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isRepeatedTap()) {
                        LogUtil.w(TAG, "rlNetError click too fast");
                        return;
                    }

                    // Loading is shown and the error view hidden before reloading; a second
                    // failure reshows the same error view.
                    showLoading();
                    netErrorLayout.setVisibility(View.GONE);

                    presenter.loadFriends();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code 101 is handled; any other pair, a missing intent or an
        // empty watch id changes nothing.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 101:
                        if (data == null) {
                            break;
                        }

                        String watchId = data.getStringExtra("INTENT_EXTRA_WATCH_ID");
                        LogUtil.d(TAG, "onActivityResult : watchId = [" + watchId + "]");

                        if (TextUtils.isEmpty(watchId)) {
                            break;
                        }

                        if (adapter != null) {
                            // Drops the friend whose watch id came back; when the adapter then
                            // reports one item, the list is hidden and the empty view inflated.
                            adapter.removeFriend(watchId);

                            if (adapter.getItemCount() == 1) {
                                recyclerView.setVisibility(View.GONE);

                                emptyViewStub.inflate();
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is read from the list, so nothing happens before showFriends has set one;
        // otherwise the whole list is redrawn on every return to the page.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            LogUtil.d(TAG, "refresh friend list!");
            adapter.notifyDataSetChanged();
        }
    }
}

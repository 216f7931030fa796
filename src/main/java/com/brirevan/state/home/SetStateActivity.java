/*
 * Shows the states to pick from in one vertical list and closes once a matching StateChangeEvent
 * arrives. onCreate builds the list, registers with the default EventBus and asks
 * SetStatePresenter for the state images. The presenter answers through resetView, which creates
 * the adapter on the first call and only swaps its data afterwards. The registration in onCreate
 * is paired with the unregistration in onDestroy.
 */
package com.brirevan.state.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brirevan.architecture.mvp.core.MvpActivity;
import com.brirevan.state.dao.DbStateImgRes;
import com.brirevan.state.widget.AllStateAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.friendstate.presenter.SetStatePresenter;
import app.friendstate.presenter.StateImgView;
import app.permission.StateChangeEvent;
import app.watch.state.R;

/**
 * The state picker: the states by type; a tap sets that state, and once the server has taken it
 * (event 3) the screen closes.
 */
public class SetStateActivity extends MvpActivity<StateImgView, SetStatePresenter> implements StateImgView {

    /**
     * Null until the first resetView; once set, it tells later calls to replace the data instead
     * of building a new adapter.
     */
    public AllStateAdapter adapter;

    @Override
    public SetStatePresenter createPresenter() {
        return new SetStatePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_state);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_all_state);
        list.setLayoutManager(new LinearLayoutManager(this));
        // From here until onDestroy, onStateEvent receives each posted StateChangeEvent on the
        // main thread.
        EventBus.getDefault().register(this);
        presenter.loadStateImgs(false);
    }

    @Override
    public void resetView(List<DbStateImgRes> states) {
        if (adapter == null) {
            adapter = new AllStateAdapter(this, states);
            ((RecyclerView) findViewById(R.id.rv_all_state)).setAdapter(adapter);
        } else {
            adapter.setStateBeans(states);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEvent(StateChangeEvent event) {
        if (event.getEventType() == 3) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

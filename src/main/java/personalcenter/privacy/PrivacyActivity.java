/*
 * Shows the privacy and like switches in a list and relays each toggle to the presenter. onCreate
 * sets the layout, then initView builds the RecyclerView and adapter, then initData asks the
 * presenter to load the switch state. The presenter answers through showSwitch with the data,
 * onLoadError when loading fails, and revertSwitch to set one switch's shown state back.
 */
package personalcenter.privacy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirevan.business.personalcenter.more.bean.PrivacySwitchBean;
import com.brirevan.resource.init.BasePersonalActivity;

import app.personalcenter.like.PersonalLikePresenter;
import app.personalcenter.like.PersonalLikeView;
import personalcenter.R;
import personalcenter.privacy.adapter.PrivacyAdapter;

/**
 * 隐私与点赞开关页
 */
public class PrivacyActivity extends BasePersonalActivity<PersonalLikeView, PersonalLikePresenter>
        implements PersonalLikeView {

    public RecyclerView recyclerView;
    public PrivacyAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // initView must run before initData, because presenter results are written into the
        // adapter that initView creates.
        initView();
        initData();
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv_privacy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrivacyAdapter(this);
        adapter.setOnSitchItemClickListener(new PrivacyAdapter.OnSwitchClickListener() {
            @Override
            public void onSwitchChanged(int switchId, boolean isOpen) {
                // Each toggle goes to the presenter with the switch id and the state the user
                // chose.
                presenter.updatePersonalLike(switchId, isOpen);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadPersonalLikeSwitch();
    }

    @Override
    public PersonalLikePresenter createPresenter() {
        return new PersonalLikePresenter(this);
    }

    @Override
    public void showSwitch(PrivacySwitchBean bean) {
        adapter.setData(bean);
    }

    @Override
    public void onLoadError() {
        // Only reveals the failure text; the list itself is left unchanged.
        findViewById(R.id.tv_privacy_load_fail).setVisibility(View.VISIBLE);
    }

    @Override
    public void revertSwitch(int switchId, boolean nowSwitchState) {
        // Checks every switch of every group, so all entries with this id are updated, storing 1
        // for on and 0 for off; the whole list is then redrawn.
        for (PrivacySwitchBean.SwitchStatusDetail group : adapter.switchDetails) {
            for (PrivacySwitchBean.SwitchDetail detail : group.getBiuSwitchStatusDetail()) {
                if (detail.getSwitchId() == switchId) {
                    detail.setSwitchStatus(nowSwitchState ? 1 : 0);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}

/*
 * Shows the label groups and sends the chosen labels to the server. The presenter is asked for the
 * cached groups and then the server's, and each answer reaches the adapter through
 * showAchievement. Saves start from either the adapter's confirm callback or the save button, and
 * both pass through one guard that lets only one confirm request run until the presenter reports
 * back.
 */
package com.brirevan.business.personalcenter.edit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brirevan.business.personalcenter.edit.bean.AchievementBean;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.resource.init.BasePersonalActivity;
import com.brirevan.ui.widget.button.LongSolidButton;

import achievement.adapter.AchievementAdapter;
import achievement.presenter.AchievementPresenter;
import achievement.presenter.AchievementView;
import personalcenter.R;

/**
 * My labels: the label groups (cached, then the server's), a tap selects a label within the
 * allowed number, save sends the selection.
 */
public class AchievementActivity extends BasePersonalActivity<AchievementView, AchievementPresenter>
        implements AchievementView {

    public AchievementAdapter adapter;
    /**
     * True from the moment a confirm request is sent until showRequestTooFrequent clears it; while
     * true, further saves are dropped.
     */
    public boolean saving;

    @Override
    public AchievementPresenter createPresenter() {
        return new AchievementPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        RecyclerView list = findViewById(R.id.rv_achievement);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AchievementAdapter(this);
        // The second callback argument is ignored, so a confirm from the adapter goes through the
        // same guard as the button.
        adapter.setOnComfirmLeblesListener((bean, onlyLabels) -> save(bean));
        list.setAdapter(adapter);
        LongSolidButton saveButton = findViewById(R.id.btn_achievement_save);
        saveButton.getTv().setText(R.string.sure);
        saveButton.setOnClickListener(v -> save(adapter.getAchievementBean()));
        // The cache is asked before the server so that cached groups can be shown while the
        // request is still running.
        presenter.loadDataByCache();
        presenter.fetchAchievementsInfo();
    }

    private void save(AchievementBean bean) {
        // A pending save or a null bean ends here, with no request sent and the guard left as it
        // was.
        if (saving || bean == null) {
            return;
        }
        saving = true;
        presenter.confirmAchievement(bean);
    }

    @Override
    public void showAchievement(AchievementBean achievementBean) {
        // A null answer is treated as a network failure: a toast is shown and the adapter keeps
        // what it already shows.
        if (achievementBean == null) {
            ToastUtil.showShortCover(this, getString(R.string.net_work_exception));
            return;
        }
        adapter.setAchievementBean(achievementBean);
    }

    @Override
    public void showRequestTooFrequent() {
        saving = false;
    }
}

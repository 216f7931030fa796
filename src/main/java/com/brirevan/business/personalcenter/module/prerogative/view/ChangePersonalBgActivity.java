/*
 * Shows the backgrounds the watch owns, plus the default one, in a grid. A tap sends the chosen
 * background to the presenter, which applies it and reports back through onBgApplied so the
 * adapter can move its check mark. The list itself comes from the presenter through showBgList.
 */
package com.brirevan.business.personalcenter.module.prerogative.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brirevan.business.personalcenter.prerogative.DbPersonalPrerogativeBg;
import com.brirevan.resource.init.BasePersonalActivity;

import java.util.List;

import personalcenter.R;
import personalcenter.background.ChangeBgAdapter;
import personalcenter.prerogative.bg.present.ChangePersonalBgPresenter;
import personalcenter.prerogative.bg.present.ChangePersonalBgView;

/**
 * The backgrounds the watch owns (and the default one); a tap applies one.
 */
public class ChangePersonalBgActivity extends BasePersonalActivity<ChangePersonalBgView, ChangePersonalBgPresenter>
        implements ChangePersonalBgView {
    /**
     * Number of backgrounds in each grid row.
     */
    public static final int SPAN_COUNT = 2;

    public ChangeBgAdapter adapter;

    @Override
    public ChangePersonalBgPresenter createPresenter() {
        return new ChangePersonalBgPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bg);
        RecyclerView list = findViewById(R.id.rv_change_bg);
        list.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        adapter = new ChangeBgAdapter(this);
        // The tap only asks the presenter; the check mark moves when onBgApplied reports the
        // background as applied.
        adapter.setOnChangeBgListener(bg -> presenter.setPersonalBg(bg));
        list.setAdapter(adapter);
        presenter.loadBgList();
    }

    @Override
    public void showBgList(List<DbPersonalPrerogativeBg> bgList) {
        // The list replaces whatever the adapter held.
        adapter.setPrerogativeBgList(bgList);
    }

    @Override
    public void onBgApplied(DbPersonalPrerogativeBg bg) {
        // Marks the applied background as checked in the adapter.
        adapter.refreshCheckBg(bg);
    }
}

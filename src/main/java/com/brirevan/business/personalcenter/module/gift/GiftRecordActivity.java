/*
 * Lists the gift claim records. The page builds the list and its adapter, then asks the presenter
 * to load the records, which arrive through showGiftRecords.
 */
package com.brirevan.business.personalcenter.module.gift;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brirevan.business.personalcenter.serve.bean.RespGiftRecord;
import com.brirevan.resource.init.BasePersonalActivity;

import app.watch.personal.center.R;
import personal.gift.adapter.GiftRecordAdapter;
import personal.gift.presenter.GiftRecordPresenter;
import personal.gift.view.GiftRecordView;

import java.util.List;

/**
 * 礼物领取记录页
 */
public class GiftRecordActivity extends BasePersonalActivity<GiftRecordView, GiftRecordPresenter>
        implements GiftRecordView {

    public RecyclerView recyclerView;
    public GiftRecordAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_record);
        // initView must run before initData, because the records are handed to the adapter that
        // initView creates.
        initView();
        initData();
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv_gift_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GiftRecordAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadGiftRecords();
    }

    @Override
    public GiftRecordPresenter createPresenter() {
        return new GiftRecordPresenter(this);
    }

    @Override
    public void showGiftRecords(List<RespGiftRecord> records) {
        // The list from the presenter is passed to the adapter as it is, with no filtering or
        // sorting here.
        adapter.setRecords(records);
    }
}

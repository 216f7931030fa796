/*
 * Fills a card with the latest memory for the card's watch and opens the memory app when the card
 * is tapped. requestDataInterval asks MemoryHttpProx for the latest memories of that watch id,
 * keeps the first one in mRespMemory and calls refreshData on the main thread. refreshData shows
 * that memory's account name and first image, or the default title when there is none. mRespMemory
 * is the only state shared between the request callback and the display.
 */
package com.brirevan.plugin.personal.module.timememory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.constants.Constants;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.serve.bean.resp.RespMemory;
import com.brirevan.plugin.personal.serve.prox.MemoryHttpProx;
import com.brirevan.plugin.personal.util.ClickUtils;
import com.brirevan.plugin.personal.util.StartUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 时光机卡片：最近一条回忆的图片和名字，点击打开时光机
 */
public class TimeMemoryHolder extends BaseViewHolder implements View.OnClickListener {

    public ImageView mIvMemory;
    public TextView mTvMemoryName;
    /**
     * Null means no memory is known yet or the last reply was empty; only the success callback of
     * requestDataInterval assigns it.
     */
    public RespMemory mRespMemory;

    public TimeMemoryHolder(Context context, ViewGroup parent, int type) {
        super(context, R.layout.item_time_memory, parent, type);
    }

    @Override
    public void initView() {
        mIvMemory = itemView.findViewById(R.id.iv_time_memory);
        mTvMemoryName = itemView.findViewById(R.id.tv_time_memory_name);
        itemView.setOnClickListener(this);
    }

    @Override
    public void refreshData() {
        // With no memory only the title is reset, so any image loaded earlier stays in mIvMemory.
        if (mRespMemory == null) {
            mTvMemoryName.setText(R.string.str_time_memory);
            return;
        }
        mTvMemoryName.setText(mRespMemory.getMemoryAccountName());
        List<RespMemory.QiniuTokenVo> images = mRespMemory.getQiniuTokenVo();
        // Only the first image is shown, and with no images the previous picture stays. Glide is
        // bound to the application context, so the load does not follow this holder's context
        // lifecycle.
        if (!CollectionUtil.isEmpty(images)) {
            Glide.with(mContext.getApplicationContext()).load(images.get(0).sourceUrl).into(mIvMemory);
        }
    }

    @Override
    public void requestDataInterval() {
        // Results are moved to the main thread because refreshData touches views. Both branches
        // clear isRequesting, and an error leaves mRespMemory unchanged.
        MemoryHttpProx.getLatestTimeMemory(mPersonaItem.getWatchId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    isRequesting = false;
                    mRespMemory = CollectionUtil.isEmpty(list) ? null : list.get(0);
                    refreshData();
                }, throwable -> {
                    isRequesting = false;
                    LogUtil.e(getTag(), "requestDataInterval #error: ", throwable);
                });
    }

    @Override
    public void onClick(View v) {
        // A tap that ClickUtils.isFastClick reports, or one made while isFriendMain is true, opens
        // nothing.
        if (ClickUtils.isFastClick() || isFriendMain()) {
            return;
        }
        StartUtil.startActivity(mContext, Constants.PkgName.TIME_MEMORY_PACKAGE_NAME,
                Constants.AppClassName.TIME_MEMORY_CLASS_NAME, R.string.str_time_memory);
    }

    @Override
    public String getTag() {
        return "per_plugin_TimeMemoryHolder";
    }
}

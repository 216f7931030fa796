/*
 * Binds a list of badges to icon tiles in a RecyclerView and passes taps to an OnItemClickListener
 * as adapter positions. setData copies the given list into the adapter's own list and redraws
 * every tile, and each holder loads its icon with Glide from the badge's icon address. The inner
 * holder reads the adapter's listener and context when it is clicked or bound, so a listener set
 * after the holders exist still takes effect.
 */
package com.brirevan.plugin.personal.module.badge;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.listenter.OnItemClickListener;
import com.brirevan.plugin.personal.listenter.PluginGlideRequestListener;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeResp;
import com.brirevan.plugin.personal.util.ClickUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 神话勋章与主页的adapter
 */
public class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.BadgeItemViewHolder> {
    public static final String TAG = "per_plugin_BadgeAdapter";
    /**
     * Owned by the adapter: setData replaces the contents of this list and keeps no reference to
     * the caller's list.
     */
    public List<BadgeResp> mBadgeRespList = new ArrayList<>();
    public Context mContext;
    public OnItemClickListener mOnItemClickListener;

    public BadgeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * This is a plain ArrayList.get, so a position outside 0 to getItemCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    public BadgeResp getBadgeByPosition(int position) {
        return mBadgeRespList.get(position);
    }

    @Override
    public int getItemCount() {
        return mBadgeRespList.size();
    }

    public void setData(List<BadgeResp> badgeRespList) {
        // A null or empty list is ignored, so the old badges stay on screen; setData cannot clear
        // the adapter.
        if (CollectionUtil.isEmpty(badgeRespList)) {
            return;
        }

        LogUtil.d(TAG, "setData : size = [" + badgeRespList.size() + "]");
        mBadgeRespList.clear();
        mBadgeRespList.addAll(badgeRespList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeItemViewHolder holder, int position) {
        if (holder == null) {
            LogUtil.d(TAG, "onBindViewHolder : holder is null");
            return;
        }

        holder.setData(mBadgeRespList.get(position));
    }

    @NonNull
    @Override
    public BadgeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BadgeItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_badge_sub, parent, false));
    }

    public class BadgeItemViewHolder extends RecyclerView.ViewHolder {

        public BadgeResp mBadgeResp;
        public ImageView mIvBadge;

        public BadgeItemViewHolder(View itemView) {
            super(itemView);
            mIvBadge = itemView.findViewById(R.id.iv_badge);
            mIvBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickUtils.isFastClick rejects are logged and dropped.
                    if (ClickUtils.isFastClick()) {
                        LogUtil.w(TAG, "click too fast");
                        return;
                    }
                    if (mOnItemClickListener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                        // is no longer bound to a position, and that value is passed on unchanged.
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

        public void setData(BadgeResp badgeResp) {
            // A null badge skips loading, so the reused view keeps whatever image it last had.
            if (badgeResp == null) {
                LogUtil.d(TAG, "setData : badgeResp is null");
                return;
            }
            // Both Glide caches are skipped, so every bind loads the icon again; ic_badge_none is
            // shown until it arrives.
            RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.ic_badge_none);
            Glide.with(mContext.getApplicationContext()).load(badgeResp.getIcon())
                    .apply(options).listener(new PluginGlideRequestListener())
                    .into(mIvBadge);
        }
    }

}

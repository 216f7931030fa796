/*
 * Feeds a RecyclerView with one header row followed by one row per badge, and tracks at most one
 * selected badge. Row 0 is always the header, and the badge at list index i sits at adapter
 * position i+1. So onBindViewHolder subtracts one, and the click handler adds one back when it
 * refreshes rows. mSelectPosition holds a list index, not an adapter position, and -1 means
 * nothing is selected. setData replaces the list and redraws every row; a click on an available
 * badge toggles or moves the selection, then reports the list index to the registered
 * OnItemClickListener.
 */
package com.brirevan.plugin.personal.module.belroza;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.listenter.PluginGlideRequestListener;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeResp;
import com.brirevan.plugin.personal.util.ClickUtils;
import com.brirevan.plugin.personal.util.ToastUtil;

import android.support.v4.content.ContextCompat;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BadgeSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context             mContext;

    /**
     * 徽章相关的活动实体
     */
    public List<BadgeResp> mBadgeRespList;

    /**
     * item点击监听
     */
    public OnItemClickListener mOnItemClickListener;

    /**
     * View-type ids returned by getItemViewType: HEAD_TYPE only for position 0, CONTENT_TYPE for
     * every other position.
     */
    public final int HEAD_TYPE = 0;
    public final int CONTENT_TYPE = 1;
    public static final String TAG = "per_plugin_BadgeSelectAdapter";

    /**
     * 记录当前选中的位置
     */
    public int mSelectPosition = -1;

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class BadgeItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * icon
         */
        public ImageView  mIvBadge;
        /**
         * 名称
         */
        public TextView   mTvName;

        /**
         * 勾选相关
         */
        public ImageView mIvSelect;

        /**
         * 整体背景
         */
        public LinearLayout mLlContent;

        /**
         * Binds the badge at list index position, already shifted past the header. If mContext or
         * the badge is null, the holder is left untouched, so a recycled view keeps its previous
         * content. Otherwise colour, background and tick are set for both the selected and the
         * unselected case, so no stale look carries over.
         */
        public void setData(int position) {
            final BadgeResp badgeResp = mBadgeRespList.get(position);
            if(null == mContext){
                LogUtil.d(TAG,"setData : mContext is null");
                return ;
            }
            if(null == badgeResp){
                LogUtil.d(TAG,"setData : badgeResp is null");
                return ;
            }

            mIvSelect.setVisibility(View.VISIBLE);
            if(position == mSelectPosition) {
                // 选中状态
                mTvName.setTextColor(ContextCompat.getColor(mContext,R.color.color_white));
                mLlContent.setBackgroundResource(R.drawable.shape_select_badge_item_s);
                mIvSelect.setVisibility(View.VISIBLE);
            }else{
                //未选中
                mTvName.setTextColor(ContextCompat.getColor(mContext,R.color.color_888888));
                mLlContent.setBackgroundResource(R.drawable.shape_select_badge_item_n);
                mIvSelect.setVisibility(View.GONE);
            }

            mTvName.setText(badgeResp.getName());

            // Uses the application context, so the Glide request follows the application lifecycle
            // rather than that of a single screen.
            Glide.with(mContext.getApplicationContext())
                    .load(badgeResp.getIcon())
                    .listener(new PluginGlideRequestListener())
                    .into(mIvBadge);

            // A fresh listener is set on each bind and captures this row's badge and list index,
            // so a recycled view always acts on its current data.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ClickUtils.isFastClick()){
                        LogUtil.w(TAG,"click too fast");
                        return ;
                    }
                    // Only badges whose status is 1 can be selected; any other status shows the
                    // select_no_badge_tip toast and leaves the selection as it was.
                    if(1 != badgeResp.getStatus()){
                        ToastUtil.showShortCover(mContext,R.string.select_no_badge_tip);
                        return ;
                    }

                    // Clicking the selected badge clears the selection; clicking another badge
                    // moves it there. Every notify adds 1 to skip the header. Example: the
                    // selection is at index 2 and index 0 is clicked, so mSelectPosition becomes 0
                    // and adapter rows 3 and 1 redraw. With nothing selected before, beforePositon
                    // is -1, so row 0, the header, is the one refreshed.
                    if(mSelectPosition == position){
                        // 点击相同的
                        mSelectPosition = -1;
                        notifyItemChanged(position+1);
                    }else{
                        int beforePositon = mSelectPosition ;
                        mSelectPosition = position;
                        notifyItemChanged(beforePositon+1);
                        notifyItemChanged(position+1);
                    }

                    // Runs after the selection is updated, so getSelectPosition already returns
                    // the new index, or -1 after a deselect.
                    if(null == mOnItemClickListener){
                        return ;
                    }
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }

        public BadgeItemViewHolder(View itemView) {
            super(itemView);

            mIvBadge = (ImageView) itemView.findViewById(R.id.iv_badge);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mIvSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            mLlContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            // head
            return HEAD_TYPE;
        }
        return CONTENT_TYPE;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header.
        return mBadgeRespList.size()+1;
    }

    /**
     * Starts with an empty list, so getItemCount and binding work before setData is called.
     */
    public BadgeSelectAdapter(Context context) {
        mContext = context;
        mBadgeRespList = new ArrayList<>();
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder ==null){
            LogUtil.d(TAG,"onBindViewHolder : holder is null");
            return;
        }

        if(holder instanceof BadgeItemViewHolder){
            BadgeItemViewHolder badgeItemViewHolder = (BadgeItemViewHolder) holder;
            // Header holders are not bound; badge rows get the list index position-1.
            badgeItemViewHolder.setData(position-1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == HEAD_TYPE){
            return new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_badge_select_head, parent, false));
        }
        return new BadgeItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_badge_select, parent, false));
    }

    /**
     * When CollectionUtil.isEmpty reports the list empty, the call is ignored and the current rows
     * stay. Otherwise the items are copied into this adapter's own list. mSelectPosition is not
     * reset, so a stale index can remain after new data arrives.
     */
    public void setData(List<BadgeResp> list) {
        LogUtil.d(TAG,"addData : list = ["+list+"]");
        if(CollectionUtil.isEmpty(list)){
            return ;
        }
        mBadgeRespList.clear();
        mBadgeRespList.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Takes a list index, not an adapter position. No rows are notified, so the change shows on
     * the next bind.
     */
    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
    }
}

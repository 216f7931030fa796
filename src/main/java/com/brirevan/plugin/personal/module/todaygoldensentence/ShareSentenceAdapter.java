/*
 * Shows the share styles of a golden sentence as a list of rows. Each row is one ImageView, filled
 * either from an image URL through Glide or from a parsed colour. setData replaces the whole list
 * and redraws it, onBindViewHolder picks the picture for each item, and a click passes the row's
 * current position to the listener set through setOnItemClickListener.
 */
package com.brirevan.plugin.personal.module.todaygoldensentence;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.serve.bean.resp.SentenceShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享金句的样式列表：图片样式（type 2）显示背景图，其余显示背景色
 */
public class ShareSentenceAdapter extends RecyclerView.Adapter<ShareSentenceAdapter.StyleHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Context mContext;
    /**
     * The adapter's own list: setData clears it and copies the new items in, so the rows change
     * only when setData is called again.
     */
    public final List<SentenceShareItem> mItems = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;

    public ShareSentenceAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setData(List<SentenceShareItem> items) {
        mItems.clear();
        mItems.addAll(items);
        // notifyDataSetChanged is needed because both the size and the content can change at once;
        // without it the RecyclerView keeps showing the old rows.
        notifyDataSetChanged();
    }

    @Override
    public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_share_sentence_style, parent, false));
    }

    @Override
    public void onBindViewHolder(final StyleHolder holder, int position) {
        SentenceShareItem item = mItems.get(position);
        if (item.getType() == 2) {
            Glide.with(mContext).load(item.getBgUrl()).into(holder.ivStyle);
        } else {
            // An unparsable colour shows the default shape, as the dialog keeps it for that style.
            try {
                holder.ivStyle.setImageDrawable(new ColorDrawable(Color.parseColor(item.getBgColor())));
            } catch (Exception e) {
                holder.ivStyle.setImageResource(R.drawable.shape_share_item_default_bg);
            }
        }
        // A new listener is set on every bind. It asks the holder for its position at click time
        // rather than keeping the bound position, so a row that moved since binding still reports
        // where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are dropped.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class StyleHolder extends RecyclerView.ViewHolder {
        public final ImageView ivStyle;

        public StyleHolder(View itemView) {
            super(itemView);
            ivStyle = itemView.findViewById(R.id.iv_share_style);
        }
    }
}

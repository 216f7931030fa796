/*
 * Lists the states of one type as cards with an image and a text, serving as the inner grid that
 * AllStateAdapter builds per row. Each bound card loads its image URL through Glide. A tap that
 * ClickThrottle does not reject sends the item's code and 1 to StateServeImpl.onCountChanged. The
 * list is held by reference, so outside changes show only after the adapter is notified.
 */
package com.brirevan.state.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.log.LogUtil;
import com.brirevan.state.dao.DbStateImgRes;

import app.lib.state.StateResourceIds;
import app.cyvetix.impl.StateServeImpl;
import app.util3.ClickThrottle;
import com.bumptech.glide.Glide;

import java.util.List;

public class EvertStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "EvertStateAdapter";
    public Context context;
    public List<DbStateImgRes> imgResList;

    public EvertStateAdapter(Context context, List<DbStateImgRes> resBeans) {
        this.context = context;
        this.imgResList = resBeans;
    }

    @Override
    public int getItemCount() {
        return imgResList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentHolder viewHolder = (ContentHolder) holder;
        final DbStateImgRes resBean = imgResList.get(position);
        viewHolder.tvStateContent.setText(resBean.getContent());
        // Glide.with(context) ties the image request to the lifecycle of that context.
        Glide.with(context).load(resBean.getUrl()).into(viewHolder.ivStateImg);
        // A new listener is set on each bind and captures this position's item, so a recycled card
        // reports the code of the item it currently shows.
        viewHolder.bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid taps are logged and dropped before they reach StateServeImpl.
                if (ClickThrottle.isRapidTap()) {
                    LogUtil.w(TAG, "bg click too fast");
                    return;
                }

                StateServeImpl.getInstance(context).onCountChanged(resBean.getCode(), 1);
            }
        });


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflated against the parent without attaching, so the item's XML layout params apply and
        // RecyclerView does the attaching.
        View inflate = LayoutInflater.from(context).inflate(StateResourceIds.layout.item_ch, parent, false);
        return new ContentHolder(inflate);
    }

    public static void get() {
    }

    public class ContentHolder extends RecyclerView.ViewHolder {
        public final ImageView ivStateImg;
        public final TextView tvStateContent;
        public final RelativeLayout bg;

        public ContentHolder(View itemView) {
            super(itemView);
            // Clears any touch listener on the item root; taps are handled by the bg layout's
            // click listener set in onBindViewHolder.
            itemView.setOnTouchListener(null);
            ivStateImg = (ImageView) itemView.findViewById(StateResourceIds.id.im_state_img);
            tvStateContent = (TextView) itemView.findViewById(StateResourceIds.id.tv_state_content);
            bg = (RelativeLayout) itemView.findViewById(StateResourceIds.id.rl_state_bg);
        }
    }
}

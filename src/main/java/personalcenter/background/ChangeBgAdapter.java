/*
 * Shows the backgrounds a user can choose in a RecyclerView, one row per DbPersonalPrerogativeBg,
 * with a frame and a check mark on the row in use. The owner fills the rows with
 * setPrerogativeBgList and registers an OnChangeBgListener. A row click reports its background
 * only when that background is not the one in use. refreshCheckBg then moves the use status to the
 * chosen id and redraws every row.
 */
package personalcenter.background;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.business.personalcenter.prerogative.DbPersonalPrerogativeBg;
import com.brirevan.business.personalcenter.widget.GlideRoundTransform;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.util.ClickUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.brirevan.bigdata.collector.utils.CollectionUtil;

import personal.AppResource;

import java.util.ArrayList;
import java.util.List;

public class ChangeBgAdapter extends RecyclerView.Adapter<ChangeBgAdapter.BgViewHolder> {
    public static final String TAG = "ChangeBgAdapter";

    public final LayoutInflater layoutInflater;
    public Context context;
    /**
     * Built once in the constructor and shared by every row: corners rounded with radius 8, and
     * the same blank-page drawable as both placeholder and error image.
     */
    public final RequestOptions requestOptions;
    /**
     * Owned by the adapter: setPrerogativeBgList copies the references into it and does not keep
     * the caller's list, so later changes to that list are not seen. refreshCheckBg changes the
     * entries themselves, so the caller's objects see the new status too.
     */
    public List<DbPersonalPrerogativeBg> bgList;
    public OnChangeBgListener onChangeBgListener;

    public ChangeBgAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        bgList = new ArrayList<>();
        requestOptions = new RequestOptions()
                .transform(new GlideRoundTransform(context, 8))
                .error(AppResource.DrawableRes2.bg_blank_page)
                .placeholder(AppResource.DrawableRes2.bg_blank_page);
    }

    public class BgViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivBg;
        public final ImageView ivBgFrame;
        public final ImageView ivBgChoice;
        public final TextView tvTitle;

        public BgViewHolder(View view) {
            super(view);
            ivBg = view.findViewById(AppResource.IdRes.iv_prerogative_bg);
            ivBgFrame = view.findViewById(AppResource.IdRes.iv_prerogative_bg_frame);
            ivBgChoice = view.findViewById(AppResource.IdRes.iv_prerogative_bg_choice);
            tvTitle = view.findViewById(AppResource.IdRes.tv_prerogative_title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickUtils reports as too fast are dropped before any position
                    // lookup.
                    if (ClickUtils.isFastClickMedium()) {
                        LogUtil.d(TAG, "click too fast");
                        return;
                    }
                    int adapterPosition = getAdapterPosition();
                    // getAdapterPosition returns -1 (NO_POSITION) while the row is being removed
                    // or is not yet laid out, and the list may have shrunk since the row was
                    // bound, so any position outside the list is ignored.
                    if (adapterPosition < 0 || adapterPosition >= bgList.size()) {
                        return;
                    }
                    DbPersonalPrerogativeBg bg = bgList.get(adapterPosition);
                    LogUtil.d(TAG, "onClick: " + adapterPosition + bg);
                    // Clicking the background already in use does nothing, and so does any click
                    // while no listener is set.
                    if (onChangeBgListener != null && bg.isNoUsing()) {
                        onChangeBgListener.onBgSelected(bg);
                    }
                }
            });
        }

        public void bind(DbPersonalPrerogativeBg bg) {
            tvTitle.setText(bg.getEmotionNameShow());
            // Frame and check mark always share the same visibility; both are set on every bind
            // because a recycled holder may come from a row that was in use.
            if (bg.isUsing()) {
                ivBgFrame.setVisibility(View.VISIBLE);
                ivBgChoice.setVisibility(View.VISIBLE);
            } else {
                ivBgFrame.setVisibility(View.GONE);
                ivBgChoice.setVisibility(View.GONE);
            }
            // Id 0 loads the image from a resource id; any other id loads it from the thumbnail
            // path.
            if (bg.getPrerogativeId() == 0) {
                //默认背景
                Glide.with(context).load(bg.getResourceId()).apply(requestOptions).into(ivBg);
            } else {
                Glide.with(context).load(bg.getEmotionThumbnailPath()).apply(requestOptions).into(ivBg);
            }
        }
    }

    @Override
    public int getItemCount() {
        return bgList.size();
    }

    /**
     * 设置更改背景监听
     *
     * @param onChangeBgListener 监听器
     */
    public void setOnChangeBgListener(OnChangeBgListener onChangeBgListener) {
        this.onChangeBgListener = onChangeBgListener;
    }

    /**
     * 设置背景列表
     *
     * @param prerogativeBgList 背景列表
     */
    public void setPrerogativeBgList(List<DbPersonalPrerogativeBg> prerogativeBgList) {
        // A null or empty list is ignored and the current rows stay, so this method cannot clear
        // the adapter.
        if (CollectionUtil.isEmpty(prerogativeBgList)) {
            return;
        }
        LogUtil.d(TAG, "setPrerogativeBgList size: " + prerogativeBgList.size());
        bgList.clear();
        bgList.addAll(prerogativeBgList);
        notifyDataSetChanged();
    }

    /**
     * Sets use status 1 on each entry whose prerogative id equals checkBg's id and 2 on all
     * others, then redraws every row. If several entries share that id, all of them get 1. checkBg
     * must not be null.
     */
    public void refreshCheckBg(DbPersonalPrerogativeBg checkBg) {
        LogUtil.d(TAG, "onRefreshCheckBg: " + checkBg);
        for (int i = 0; i < bgList.size(); i++) {
            DbPersonalPrerogativeBg bg = bgList.get(i);
            if (bg.getPrerogativeId() == checkBg.getPrerogativeId()) {
                bg.setUseStatus(1);
            } else {
                bg.setUseStatus(2);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public BgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BgViewHolder(layoutInflater.inflate(AppResource.LayoutRes2.item_change_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(BgViewHolder holder, int position) {
        DbPersonalPrerogativeBg bg = bgList.get(position);
        // A null entry is skipped, and bind is not called for that row.
        if (bg == null) {
            return;
        }
        holder.bind(bg);
    }

    public interface OnChangeBgListener {
        void onBgSelected(DbPersonalPrerogativeBg bg);
    }

}

/*
 * Shows one page of like records in a RecyclerView below a header view, on top of
 * LoadMoreAdapter's footer handling. Adapter positions are laid out as header, then records, then
 * one slot that is the load-more footer when there are records or an empty-state row when there
 * are none, then a rule row. Callers fill the list through updateData and redraw single rows
 * through refreshItem. Each record row wires its praise view to the shared KsgLikeView and to the
 * mode given at construction, and a tap on the avatar is passed to the OnItemClickListener with
 * the record stored on that view.
 */
package com.brirevan.business.personalcenter.module.likerecord.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.brirevan.business.personalcenter.serve.bean.LikeRecordInfo;
import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.business.personalcenter.widget.ImagePraiseView;
import com.brirevan.business.personalcenter.widget.like.KsgLikeView;
import com.brirevan.log.LogUtil;
import com.brirevan.ui.widget.util.DialogUtil;

import com.app.business.personalcenter.R;
import app.personalcenter.view.PraiseLimitDialog;
import app.util3.ClickThrottle;
import com.brirevan.data.contact.manager.ContactManager;
import app.dress.manager.DressCacheManager;
import app.dress.manager.NicknameDressManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class LikeRecordAdapter extends LoadMoreAdapter {
    private static final String LOG_TAG = "LikeRecordAdapter";
    /**
     * Shared by every record row: each row's praise view gets this same instance.
     */
    private KsgLikeView ksgLikeView;
    /**
     * Supplied by the caller and used as the view of the holder at position 0, so the header is
     * never inflated here.
     */
    private View headerView;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_EMPTY = 3;
    private List<LikeRecordInfo> records = new ArrayList<>();

    private OnItemClickListener itemClickListener;
    private PersonalHttpProx httpProxy;
    /**
     * Passed unchanged to each row's praise view in bindData, together with httpProxy.
     */
    private int mode;

    public LikeRecordAdapter(Context context, View headerView, KsgLikeView ksgLikeView, int mode) {
        super(context);
        this.headerView = headerView;
        this.ksgLikeView = ksgLikeView;
        httpProxy = new PersonalHttpProx(context);
        this.mode = mode;
    }

    public List<LikeRecordInfo> getData() {
        return records;
    }

    @Override
    public int getItemCount() {
        // Adds three fixed slots: header, footer or empty row, and rule row. With 10 records the
        // count is 13: header 0, records 1 to 10, footer 11, rule 12; with no records it is 3:
        // header 0, empty row 1, rule 2.
        return records.size() + 3;
    }

    @Override
    public int footerPosition() {
        // Replaces the base class's last-position footer, because the rule row takes the last slot
        // here; with 10 records this is 11.
        return getItemCount() - 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Compares a position with TYPE_HEADER, which works because that constant is 0 and the
        // header always sits at position 0.
        if (position == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        // The second-to-last slot is the footer only when records exist; for an empty list the
        // same slot becomes the empty-state row.
        if (position == getItemCount() - 2 && records.size() != 0) {
            return TYPE_FOOTER;
        }
        if (position == getItemCount() - 2 && records.size() == 0) {
            return TYPE_EMPTY;
        }
        if (position == getItemCount() - 1) {
            return TYPE_RULE;
        }

        return TYPE_ITEM;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Footer and rule holders are created by LoadMoreAdapter.onCreateViewHolder before this is
     * reached, so only header, empty and record types arrive here.
     */
    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new LikeRecordViewHolder(headerView, viewType);
        } else if (viewType == TYPE_EMPTY) {
            return new LikeRecordViewHolder(layoutInflater.inflate(R.layout.item_like_record_no_data,
                    parent, false), viewType);
        }
        // Any other type gets a record row, and the holder is always tagged TYPE_ITEM so it looks
        // up its child views.
        return new LikeRecordViewHolder(layoutInflater.inflate(R.layout.item_like_record,
                parent, false), TYPE_ITEM);
    }

    @Override
    protected void bindItemViewHolder(ViewHolder holder, int position) {
        if (!(holder instanceof LikeRecordViewHolder)) {
            LogUtil.d(LOG_TAG, "holder is not MyViewHolder");
            return;
        }
        LikeRecordViewHolder likeRecordViewHolder = (LikeRecordViewHolder) holder;
        int itemType = getItemViewType(position);
        // The base class sends header, empty and rule positions here as well; they hold no record
        // data and are left as they are.
        if (itemType != TYPE_ITEM) {
            return;
        }

        // Turns the adapter position into a records index by removing the header slot, so adapter
        // position 3 reads records.get(2).
        position = position - 1;
        LikeRecordInfo likeRecordInfo = records.get(position);
        if (likeRecordInfo == null) {
            LogUtil.d(LOG_TAG, "likeRecordInfo is null");
            return;
        }

        likeRecordViewHolder.bindData(likeRecordInfo);
        likeRecordViewHolder.nameView.setText(likeRecordInfo.getName());
        likeRecordViewHolder.likedCountView.setText("x" + likeRecordInfo.getLikes());
        loadIcon(likeRecordInfo.getIcon(), likeRecordViewHolder.headImage);
        DressCacheManager.getInstance().loadDress(context, likeRecordInfo.getWatchId(),
                likeRecordViewHolder.headSvg);
        // Clears any shader left on the name's paint when this view was used for another row,
        // before the nickname dress is applied again.
        likeRecordViewHolder.nameView.getPaint().setShader(null);
        // Receives the records index, not the adapter position.
        NicknameDressManager.setNickname(likeRecordInfo.getWatchId(),
                likeRecordViewHolder.nameView, position);
    }

    /**
     * Loads the avatar as a circle with no animation and no disk cache, showing the placeholder
     * while the request runs.
     */
    private void loadIcon(String imgUrl, final ImageView headView) {
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CircleCrop())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.default_custom_default);
        String iconUrl;
        // A null or empty URL is replaced by the contact manager's default avatar, converted to a
        // string so Glide loads it like any other URL.
        if (TextUtils.isEmpty(imgUrl)) {
            iconUrl = ContactManager.getInstance(context).getDefaultAvatar(context).toString();
        } else {
            iconUrl = imgUrl;
        }
        Glide.with(context)
                .load(iconUrl)
                .apply(requestOptions)
                .into(headView);
    }

    /**
     * A first load replaces the list; later loads append a page to it. likeRecordInfos must not be
     * null, since its size is read for the log before anything else.
     */
    public void updateData(List<LikeRecordInfo> likeRecordInfos, boolean isFirstLoad) {
        LogUtil.d(LOG_TAG, "list size = " + likeRecordInfos.size() + ", isFirstLoad = " + isFirstLoad);
        if (isFirstLoad) {
            records.clear();
        }
        records.addAll(likeRecordInfos);
        // Returns the footer to its default state, which hides it, and the full refresh then
        // redraws the footer too.
        this.loadState = STATE_DEFAULT;
        notifyDataSetChanged();
    }

    public void refreshItem(LikeRecordInfo likeRecordInfo) {
        LogUtil.d(LOG_TAG, "refreshItem() called with: likeRecordInfo = [" + likeRecordInfo + "]");
        if (likeRecordInfo == null) {
            return;
        }

        // Finds the record with equals, so the argument must equal an entry in the list; an
        // unknown record leaves the list unchanged.
        int position = records.indexOf(likeRecordInfo);
        if (position < 0) {
            return;
        }
        // Adds the header slot back to turn the records index into an adapter position.
        position = position + 1;

        notifyItemChanged(position);
    }

    public interface OnItemClickListener {
        void onItemClick(LikeRecordInfo likeRecordInfo);
    }

    /**
     * Record rows look up their child views; header and empty holders keep every field null, so
     * bindData is only called for record rows.
     */
    class LikeRecordViewHolder extends ViewHolder {
        ImagePraiseView praiseView;
        TextView nameView;
        TextView likedCountView;
        ImageView headImage;
        SVGAImageView headSvg;

        public LikeRecordViewHolder(View view, int viewType) {
            super(view);
            if (viewType == TYPE_ITEM) {
                headImage = view.findViewById(R.id.iv_head);
                headSvg = view.findViewById(R.id.iv_head_svg);
                praiseView = view.findViewById(R.id.imagePraiseView);
                // Shows the praise-limit dialog when the praise view calls showPriseLimit.
                praiseView.setOnPraiseClickListener(new ImagePraiseView.OnPraiseClickListener() {
                    @Override
                    public void showPriseLimit() {
                        LogUtil.i(LOG_TAG, "showPriseLimit");
                        DialogUtil.showDialog(new PraiseLimitDialog(context));
                    }
                });
                nameView = view.findViewById(R.id.tv_name);
                likedCountView = view.findViewById(R.id.tv_liked_count);
                // The listener is attached once per holder, and the record is read from the view's
                // tag on each tap, so a recycled row reports the record it shows now.
                headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops taps that ClickThrottle reports as repeated.
                        if (ClickThrottle.isRepeatedTap()) {
                            LogUtil.d(LOG_TAG, "您慢点");
                            return;
                        }

                        if (itemClickListener == null) {
                            LogUtil.d(LOG_TAG, "mOnItemClickListener is null");
                            return;
                        }
                        LikeRecordInfo likeRecordInfo = (LikeRecordInfo) headImage
                                .getTag(R.id.like_record_info);
                        itemClickListener.onItemClick(likeRecordInfo);
                    }
                });
                praiseView.setKsgLikeView(ksgLikeView);
            }
        }

        public void bindData(LikeRecordInfo likeRecordInfo) {
            // Stores the record on the avatar view for the click handler and hands it to the
            // praise view along with the HTTP proxy and mode.
            headImage.setTag(R.id.like_record_info, likeRecordInfo);
            praiseView.setData(likeRecordInfo, httpProxy, mode);
        }
    }
}

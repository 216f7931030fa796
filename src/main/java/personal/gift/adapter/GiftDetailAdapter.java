/*
 * Turns a list of gift detail entries into RecyclerView rows with one text line per entry. A null
 * or empty list is reported as one row of the empty type, whose view comes from the empty layout
 * and is never bound. Otherwise every row is a detail row. setDetails swaps in a new list and
 * redraws all rows. Each row's text depends on the entry's type.
 */
package personal.gift.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevan.business.personalcenter.serve.bean.GiftDetailBean;
import com.brirevan.log.LogUtil;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import app.watch.personal.center.R;

import java.util.List;

public class GiftDetailAdapter extends RecyclerView.Adapter {

    /**
     * The tag string is "GiftRecordAdapter", so this class's log lines share a tag with
     * GiftRecordAdapter.
     */
    private static final String TAG = "GiftRecordAdapter";

    private static final int VIEW_TYPE_EMPTY = 2;
    private static final int VIEW_TYPE_DETAIL = 1;

    /**
     * Stored as passed, without a copy, so the caller's list is the one read on every bind.
     */
    private List<GiftDetailBean> details;


    private Context context;

    public GiftDetailAdapter(Context context) {
        this.context = context;
    }

    public void setDetails(List<GiftDetailBean> details) {
        this.details = details;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The empty state still takes one position so the placeholder row can show, e.g. a null
        // list gives count 1 and type 2.
        if (CollectionUtil.isEmpty(details)) {
            return 1;
        }
        return details.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the list, never on position, so all rows have the same type at
        // any time.
        return CollectionUtil.isEmpty(details) ? VIEW_TYPE_EMPTY : VIEW_TYPE_DETAIL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty placeholder has no data to bind.
        if (getItemViewType(position) != VIEW_TYPE_DETAIL) {
            return;
        }
        if (holder instanceof GiftDetailViewHolder) {
            bindDetail(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_record_detail, parent, false);
        return new GiftDetailViewHolder(view);
    }

    private void bindDetail( RecyclerView.ViewHolder holder, int position) {
        GiftDetailViewHolder detailViewHolder = (GiftDetailViewHolder) holder;
        if (CollectionUtil.isEmpty(details)) {
            LogUtil.d(TAG, "the respGiftRecord detail is null");
            return;
        }
        GiftDetailBean detail = details.get(position);
        detailViewHolder.detailText.setText(formatDetail(detail));
    }

    private String formatDetail(GiftDetailBean detailBean) {
        // Type 10 fills the get_grade_random format string with the count. Any other type gives
        // name and count, e.g. name "Rose" with count 3 gives "Rose *3".
        if (10 == detailBean.getType()) {
            return String.format(context.getString(R.string.get_grade_random), detailBean.getCount());
        }
        return (detailBean.getGiftResourceName() + " *" + detailBean.getCount());
    }

    /**
     * The TextView is looked up once per holder and reused when RecyclerView rebinds the holder.
     */
    public static class GiftDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView detailText;

        public GiftDetailViewHolder(View itemView) {
            super(itemView);
            detailText = (TextView) itemView.findViewById(R.id.tv_gift_content_detail);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}

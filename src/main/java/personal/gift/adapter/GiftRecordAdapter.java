/*
 * Shows gift records as RecyclerView rows, each with a formatted date, a title and a nested list
 * of the record's details. Each record holder builds its own GiftDetailAdapter and vertical
 * LinearLayoutManager once, when the holder is created. Binding a record then passes that record's
 * detail list to the nested adapter. As in GiftDetailAdapter, a null or empty record list yields
 * one unbound empty row. setRecords replaces the list and redraws every row. The Context given to
 * the constructor is used for inflating views, reading strings and building the nested adapters.
 */
package personal.gift.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevan.business.personalcenter.serve.bean.GiftDetailBean;
import com.brirevan.business.personalcenter.serve.bean.RespGiftRecord;
import com.brirevan.log.LogUtil;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import app.watch.personal.center.R;
import app.info.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftRecordAdapter extends RecyclerView.Adapter {

    private static final String TAG = "GiftRecordAdapter";

    private static final int VIEW_TYPE_EMPTY = 2;
    private static final int VIEW_TYPE_GIFT = 1;

    private List<RespGiftRecord> records;

    private Context context;

    public GiftRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list still counts as one row so the empty placeholder is shown.
        if (CollectionUtil.isEmpty(records)) {
            return 1;
        }
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Chosen from the list alone, so every position has the same type.
        return CollectionUtil.isEmpty(records) ? VIEW_TYPE_EMPTY : VIEW_TYPE_GIFT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has nothing to bind.
        if (getItemViewType(position) != VIEW_TYPE_GIFT) {
            return;
        }
        if (holder instanceof GiftRecordViewHolder) {
            bindGiftRecord(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_record, parent, false);
        return new GiftRecordViewHolder(view);
    }

    /**
     * Keeps the caller's list without copying it and refreshes all rows at once.
     */
    public void setRecords(List<RespGiftRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    private void bindGiftRecord(RecyclerView.ViewHolder holder, int position ) {
        GiftRecordViewHolder recordViewHolder = (GiftRecordViewHolder) holder;
        // In this branch getItemCount equals records.size(), so positions from RecyclerView stay
        // within range.
        RespGiftRecord record = records.get(position);

        // createTime goes through TimeUtil.formatDate, and the result fills the string_get_date
        // format.
        recordViewHolder.timeView.setText(String.
                format(context.getString(R.string.string_get_date),
                        TimeUtil.formatDate(context, record.getCreateTime())));
        recordViewHolder.nameView.setText(record.getTitle());

        // A record without details clears the detail rows a recycled holder last showed.
        List<GiftDetailBean> detailBeanList = record.getDetail();
        if (CollectionUtil.isEmpty(record.getDetail())) {
            LogUtil.d(TAG, "the respGiftRecord detail is null");
            recordViewHolder.setDetails(new ArrayList<GiftDetailBean>());
            return;
        }
        recordViewHolder.setDetails(detailBeanList);
    }

    /**
     * Non-static so the constructor can use the outer adapter's context. Each holder keeps one
     * nested adapter for its whole life and feeds it new details whenever it is rebound to another
     * record.
     */
    public class GiftRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView nameView;
        private RecyclerView detailList;
        private GiftDetailAdapter detailAdapter;

        public GiftRecordViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_gift_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_gift_get_time);
            detailList = (RecyclerView) itemView.findViewById(R.id.rv_gift_content);

            // Built per holder rather than per bind, so rebinding only swaps the detail list.
            detailAdapter = new GiftDetailAdapter(context);
            detailList.setLayoutManager(new LinearLayoutManager(context));
            detailList.setAdapter(detailAdapter);
        }

        public void setDetails(List<GiftDetailBean> details) {
            if (detailAdapter == null) {
                return;
            }
            detailAdapter.setDetails(details);
        }
    }

    /**
     * Placeholder holder with no views to fill.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

}

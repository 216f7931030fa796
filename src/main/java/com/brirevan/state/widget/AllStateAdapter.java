/*
 * Shows states grouped by type in an outer RecyclerView, with one row per type. initData buckets
 * the DbStateImgRes list by getType() into lists. Binding a row sets its title from the group's
 * first item and fills a two-column grid through a new EvertStateAdapter over that group. Both the
 * constructor and setStateBeans rebuild lists, so getItemCount and binding see the current
 * grouping. setStateBeans only regroups, and the view shows the change once the caller notifies
 * the adapter.
 */
package com.brirevan.state.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevan.log.LogUtil;
import com.brirevan.state.dao.DbStateImgRes;

import app.lib.state.StateResourceIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AllStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "AllStateAdapter";
    public Context context;
    public List<DbStateImgRes> list;
    public List<List<DbStateImgRes>> lists;

    public AllStateAdapter(Context context, List<DbStateImgRes> list) {
        this.context = context;
        this.list = list;
        initData();
    }

    @Override
    public int getItemCount() {
        // Counts groups, not items: for types A, A, B the count is 2.
        return lists.size();
    }

    /**
     * A LinkedHashMap is used, so the groups keep the source order (the store sorts by type).
     * Within a group, items keep their source order. An empty input gives no rows, and a null type
     * is a key of its own.
     */
    public void initData() {
        // 根据列表中type字段的值,将同一类型的状态数据加到同一个列表中
        Map<Object, List<DbStateImgRes>> map = new LinkedHashMap<>();
        // With types 1, 2, 1 in that order, the map ends as {1: [first, third], 2: [second]}.
        for (DbStateImgRes resBean : list) {
            if (map.containsKey(resBean.getType())) {
                List<DbStateImgRes> stateImgRes = map.get(resBean.getType());
                stateImgRes.add(resBean);
            } else {
                List<DbStateImgRes> stateImgRes = new ArrayList<>();
                stateImgRes.add(resBean);
                map.put(resBean.getType(), stateImgRes);
            }
        }
        // Copies the values so binding can index groups by position; every group was created
        // holding one item, so get(0) during binding finds an element.
        lists = new ArrayList<>(map.values());
    }

    public void setStateBeans(List<DbStateImgRes> stateBeans) {
        this.list = stateBeans;
        initData();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;

        LogUtil.d(TAG, "onBindViewHolder: position  " + position);
        // Only the first item's typeContent becomes the title; the typeContent of the other items
        // in the group is not read.
        itemViewHolder.tvStateTypeContent.setText(lists.get(position).get(0).getTypeContent());

        // A new inner adapter and layout manager are made on every bind, so scrolling back to a
        // row rebuilds its grid from that group's list.
        EvertStateAdapter everyStateTypeAdapter = new EvertStateAdapter(context, lists.get(position));
        final GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        itemViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        itemViewHolder.recyclerView.setAdapter(everyStateTypeAdapter);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated with no parent, so the row root gets no layout params from its XML and the
        // RecyclerView supplies default ones.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(StateResourceIds.layout.state_type_item, null, false));
    }

    /**
     * Holds the type title and the nested grid for one row; both views are looked up once, when
     * the row is inflated.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvStateTypeContent;

        public RecyclerView recyclerView;

        public ItemViewHolder(View view) {
            super(view);
            tvStateTypeContent = (TextView) view.findViewById(StateResourceIds.id.state_type_content);
            recyclerView = (RecyclerView) view.findViewById(StateResourceIds.id.this_type_state);
        }

    }
}

/*
 * Scroll listener that starts loadMore on a LoadMoreAdapter when its last adapter position becomes
 * visible and canLoadMore allows it. It only acts when the RecyclerView uses a LinearLayoutManager
 * and its adapter extends LoadMoreAdapter; any other setup is ignored.
 */
package com.brirevan.business.personalcenter.module.likerecord.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (recyclerView == null || layoutManager == null) {
            return;
        }

        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        if (!(adapter instanceof LoadMoreAdapter)) {
            return;
        }
        // In LikeRecordAdapter the last position is the rule row, so with 10 records the load
        // starts once position 12 is visible.
        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        final LoadMoreAdapter loadMoreAdapter = ((LoadMoreAdapter) adapter);
        // canLoadMore turns false as soon as loadMore sets the loading state, so further scroll
        // events during a load do not start another one.
        if (loadMoreAdapter.canLoadMore() && (loadMoreAdapter.getItemCount() - 1 == lastVisibleItem)) {
            // Posting moves loadMore, and its footer notify, out of the scroll callback, where
            // RecyclerView objects to adapter updates.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreAdapter.loadMore();
                }
            });
        }
    }
}

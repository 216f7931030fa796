/*
 * Turns RecyclerView scroll events into three outputs: start and stop transitions for the optional
 * ScrollPercentCallback, how far the last visible item has come into view, and a header offset
 * that is broadcast through MessageSendManager while ChangeScrollBg switches the background. The
 * isScrolling flag is the only state kept between calls, so each start and each stop is reported
 * once. The percent callback may be attached at any time after construction with
 * setPercentCallback.
 */
package com.brirevan.plugin.personal.module;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.message.MessageSendManager;

/**
 * 滑动监听，处理了顶部延生头初始效果，以及通知改变顶部区域背景
 */
public class PluginScrollListener extends RecyclerView.OnScrollListener{
    public static final String TAG = "PluginScrollListener";
    public Context context;
    /**
     * Set to 0 while the first item is visible and to the pixel size of R.dimen.dp_16 otherwise;
     * it is rewritten on every onScrolled call that finds a visible item.
     */
    public float headScrollY;
    public ChangeScrollBg changeScrollBgListener;
    public ScrollPercentCallback percentCallback;
    public boolean isScrolling;

    public PluginScrollListener(Context context,
            ChangeScrollBg changeScrollBgListener) {
        this.context = context;
        this.changeScrollBgListener = changeScrollBgListener;
    }

    /**
     * Asked on every scroll; a background change is forwarded only while isEditMode returns true.
     */
    public interface ChangeScrollBg{
        boolean isEditMode();
        void onScrollBgChange(boolean isShow);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The isScrolling check reports edges, not raw states: going from DRAGGING to SETTLING
        // keeps the flag true and reports nothing, so the callback sees one true and one false per
        // gesture.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolling){
            isScrolling = false;
            if (percentCallback != null){
                percentCallback.onScrollStateChanged(false);
            }
        } else if ((newState == RecyclerView.SCROLL_STATE_DRAGGING
                || newState == RecyclerView.SCROLL_STATE_SETTLING) && !isScrolling){
            isScrolling = true;
            if (percentCallback != null){
                percentCallback.onScrollStateChanged(true);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Runs before the position check below, so the visible fraction is still reported when the
        // header update is skipped.
        dealWordCardScroll(recyclerView);

        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item is laid
        // out, and the header is left alone then.
        if (firstVisibleItemPosition < 0) return;

        if (firstVisibleItemPosition == 0){//显示头部区域
            headScrollY = 0;
            changeScrollBg(false);
        } else {//显示头区域延生头
            headScrollY = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
            changeScrollBg(true);
        }

        MessageSendManager.getInstance().sendMsg(41, headScrollY);

    }

    private void changeScrollBg(boolean isShowHeadExtend) {
        if (changeScrollBgListener == null) return;
        if (!changeScrollBgListener.isEditMode()) return;

        changeScrollBgListener.onScrollBgChange(isShowHeadExtend);
    }

    /**
     * 计算最后一个可见卡片的露出比例，并回调给监听者
     */
    private void dealWordCardScroll(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        View lastVisibleItemView = layoutManager.findViewByPosition(lastVisibleItemPosition);

        if (lastVisibleItemView == null || percentCallback == null) return;

        int viewType = layoutManager.getItemViewType(lastVisibleItemView);
        int rvHeight = recyclerView.getHeight();
        int itemHeight = lastVisibleItemView.getHeight();

            // The height of the item above the list's bottom edge, divided by the item's height:
            // with a list 800 px tall, the item's top at 700 and its height 200, this gives (800 -
            // 700) / 200 = 0.5. Once the whole item is visible the value goes above 1.
            float scrollPercent = (float) (rvHeight - lastVisibleItemView.getTop()) / itemHeight;
            percentCallback.itemScrollPercent(viewType, scrollPercent, lastVisibleItemPosition, lastVisibleItemView);
    }


    public interface ScrollPercentCallback{

        /**
         * 滚动百分比监听
         * @param type 控件类型
         * @param position 当前item位置
         * @param itemView 当前item控件
         */
        void itemScrollPercent(int type, float scrollPercent, int position, View itemView);

        /**
         * 滚动状态监听
         */
        void onScrollStateChanged(boolean isScrolling);
    }

    /**
     * The next scroll event uses the new callback; passing null turns off both callback paths.
     */
    public void setPercentCallback(ScrollPercentCallback percentCallback) {
        this.percentCallback = percentCallback;
    }
}

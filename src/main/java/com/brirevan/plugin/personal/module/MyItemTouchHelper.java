/*
 * Drives drag-and-drop reordering for MainPluginAdapter under ItemTouchHelper. A long press starts
 * a drag, onMove shifts the item inside the adapter's live list, and the start and end of the drag
 * are reported to an OnItemDragAndDropCallback. The header and footer rows are fixed and cannot be
 * moved or dropped onto. isMoved records whether any move happened during one drag and is reset in
 * clearView, so onDragAndDropEnd tells the caller whether the order changed.
 */
package com.brirevan.plugin.personal.module;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.plugin.personal.factory.PersonalItemFactory;

import java.util.Collections;
import java.util.List;

public class MyItemTouchHelper extends ItemTouchHelper.Callback {
    public static final String TAG = "MyItemTouchHelper";

    public boolean                 isLongPressDragEnabled = true;
    public boolean                 isMoved;
    public OnItemDragAndDropCallback mOnItemDragAndDropCallback;

    @Override
    public boolean isLongPressDragEnabled() {
        return isLongPressDragEnabled;
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        // The dragged view must travel its whole size, rather than a fraction of it, before a move
        // is counted.
        return 1.0f;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // 上下左右均可拖动，不支持滑动
        return makeMovementFlags(15, 0);
    }

    // 滑动不需要实现功能，不处理
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        LogUtil.d(TAG, "onSwiped: direction = " + direction);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        if (!(recyclerView.getAdapter() instanceof MainPluginAdapter)) {
            return true;
        }
        final MainPluginAdapter adapter = (MainPluginAdapter) recyclerView.getAdapter();

        int headViewCount = adapter.getHeadViewCount();
        LogUtil.d(TAG, "onMove " + "fromPosition: " + fromPosition + "toPosition: " + toPosition + " , headCount = " + headViewCount);
        if (toPosition < headViewCount || fromPosition < headViewCount) {
            LogUtil.i(TAG, "the position is head, not support move");
            return true;
        }
        // Positions at or past getItemCount() - getFootViewCount() are the footer. With three
        // items on the main page that bound is 4, so only positions 1 to 3 can move.
        if (toPosition >= (adapter.getItemCount() - adapter.getFootViewCount()) ||
                fromPosition >= (adapter.getItemCount() - adapter.getFootViewCount())) {
            LogUtil.i(TAG, "the position is edit or no more, not support move");
            return true;
        }

        // Adjacent swaps carry the item one step at a time and keep the others in order. Example:
        // from 1 to 3 with one header swaps list indices 0 and 1, then 1 and 2, which moves the
        // first card to index 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.getData(), i - headViewCount, i + 1 - headViewCount);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getData(), i - headViewCount, i - 1 - headViewCount);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        // Both end positions are rebound with payload 1 in addition to the move animation, and
        // then the items' order is renewed.
        adapter.notifyItemChanged(fromPosition, 1);
        adapter.notifyItemChanged(toPosition, 1);
        PersonalItemFactory.renewOrder(adapter.getData());
        isMoved = true;


        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        LogUtil.d(TAG, "onSelectedChanged: actionState = " + actionState);
        // 我们只关注拖放所选项的状态更改（2: 拖动状态）
        if (2 == actionState) {
            if (mOnItemDragAndDropCallback != null) {
                mOnItemDragAndDropCallback.onDragAndDropStart();
            }
        }

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        LogUtil.d(TAG, "clearView: ");
        super.clearView(recyclerView, viewHolder);
        // Runs when the drag finishes and reports whether onMove changed the order during it.
        if (mOnItemDragAndDropCallback != null) {
            mOnItemDragAndDropCallback.onDragAndDropEnd(isMoved);
        }
        isMoved = false; // 重置标记
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        isLongPressDragEnabled = longPressDragEnabled;
    }

    public interface OnItemDragAndDropCallback {
        void onDragAndDropStart();
        void onDragAndDropEnd(boolean isMoved);
    }

    public MyItemTouchHelper(OnItemDragAndDropCallback onItemDragAndDropCallback) {
        mOnItemDragAndDropCallback = onItemDragAndDropCallback;
    }
}

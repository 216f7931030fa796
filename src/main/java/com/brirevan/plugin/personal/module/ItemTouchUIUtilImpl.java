/*
 * Supplies three ItemTouchUIUtil strategies that draw a RecyclerView item while it is moved by
 * touch. Gingerbread hides the real view and paints a translated copy through the canvas.
 * Honeycomb moves the view itself with translation properties. Lollipop adds an elevation lift on
 * top of Honeycomb and restores the old value when the item is cleared. The item-touch machinery
 * calls onSelected when an item is picked up, onDraw and onDrawOver on every frame, and clearView
 * when it is released.
 */
package com.brirevan.plugin.personal.module;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.support.v7.widget.helper.ItemTouchUIUtil;

/**
 * ClassName: ItemTouchUIUtilImpl
 */

@SuppressWarnings("deprecation")
public class ItemTouchUIUtilImpl {

    public static class Gingerbread implements ItemTouchUIUtil {

        /**
         * Draws the child at its offset by translating the canvas; save and restore keep the
         * translation from leaking into later drawing on the same canvas.
         */
        private void draw(Canvas c, RecyclerView parent, View view, float dX, float dY) {
            c.save();
            c.translate(dX, dY);
            parent.drawChild(c, view, 0);
            c.restore();
        }

        @Override
        public void clearView(View view) {
            // Undoes onSelected, which hid the view while its painted copy was shown.
            view.setVisibility(View.VISIBLE);
        }

        /**
         * States other than dragging are painted here, under the other children. A dragged item is
         * left to onDrawOver so that it appears above them.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                           float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // 2: 拖动状态
            if(actionState != 2){
                draw(c, recyclerView, view, dX, dY);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView,
                               View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if(actionState == 2){
                draw(c, recyclerView, view, dX, dY);
            }
        }

        @Override
        public void onSelected(View view) {
            // Hides the real view so only the canvas copy drawn by draw() shows, and the item does
            // not appear twice.
            view.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Implementation class for Honeycomb and above.
     */
    public static class Honeycomb implements ItemTouchUIUtil {

        @Override
        public void clearView(View view) {
            ViewCompat.setTranslationX(view, 0);
            ViewCompat.setTranslationY(view, 0);
        }

        @Override
        public void onSelected(View view) {

        }

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // The view itself moves, so nothing is painted on the canvas and onDrawOver stays
            // empty.
            ViewCompat.setTranslationX(view, dX);
            ViewCompat.setTranslationY(view, dY);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView,
                View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        }
    }

    /**
     * Implementation class for Lollipop and above.
     */
    public static class Lollipop extends Honeycomb {
        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Raises the item only on the first active frame. The saved tag shows that the
            // elevation was already raised, so later frames do not stack it. Example: siblings at
            // elevations 2 and 4 give the dragged item 5, and its original value is kept in the
            // tag.
            if (isCurrentlyActive) {
                Object originalElevation = view.getTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation);
                if (originalElevation == null) {
                    originalElevation = ViewCompat.getElevation(view);
                    float newElevation = 1f + findMaxElevation(recyclerView, view);
                    ViewCompat.setElevation(view, newElevation);
                    view.setTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
            super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }

        private float findMaxElevation(RecyclerView recyclerView, View itemView) {
            final int childCount = recyclerView.getChildCount();
            // Starts at 0, so with no other children the dragged item gets elevation 1.
            float max = 0;
            for (int i = 0; i < childCount; i++) {
                final View child = recyclerView.getChildAt(i);
                if (child == itemView) {
                    continue;
                }
                final float elevation = ViewCompat.getElevation(child);
                if (elevation > max) {
                    max = elevation;
                }
            }
            return max;
        }

        @Override
        public void clearView(View view) {
            final Object tag = view.getTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation);
            // Restores the elevation saved in onDraw, then clears the tag so the next drag records
            // a fresh original value.
            if (tag != null && tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            view.setTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation, null);
            super.clearView(view);
        }
    }
}

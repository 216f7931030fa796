/*
 * Shows one controller's view at a time in viewGroup and cycles through the list on nextPage,
 * wrapping after the last. When both the outgoing and the incoming controller support
 * ControllerVisibleAnimation, the swap is animated in two stages: first the current view's dismiss
 * animation, then the next view's visible animation. isAnimation blocks new page turns until the
 * visible animation reports it is done.
 */
package com.brirevan.plugin.personal.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevan.plugin.personal.widget.BaseItemViewController;
import com.brirevan.plugin.personal.widget.ControllerVisibleAnimation;

import java.util.List;

/**
 * @Description: 执行控制逻辑的堆栈
 */

public class ControllerStackManager {

    public final List<BaseItemViewController> controllerList;

    public final ViewGroup viewGroup;

    public final LayoutInflater inflater;

    /**
     * Position of the controller currently shown, or of the one being brought in during an
     * animated swap.
     */
    public int index = 0;

    public boolean isAnimation = false;

    public ControllerStackManager(List<BaseItemViewController> controllerList, ViewGroup viewGroup, Context context) {
        this.controllerList = controllerList;
        this.viewGroup = viewGroup;
        this.inflater = LayoutInflater.from(context);
        // An empty list shows nothing.
        if (controllerList.size() > index) {
            show(controllerList.get(0));
        }
    }

    private void show(BaseItemViewController controller) {
        viewGroup.removeAllViews();
        View view = controller.getView(viewGroup, inflater);
        viewGroup.addView(view);
        controller.show();
    }

    public void nextPage() {
        if (isAnimation) {
            //正在动画中
            return;
        }
        if (controllerList.size() <= 1) {
            //只有一个或者没有的时候
            return;
        }


        final BaseItemViewController nowController = controllerList.get(index);

        // Advances before animating; with three controllers, index 2 wraps to 0.
        index += 1;
        if (index >= controllerList.size()) {
            index = 0;
        }

        final BaseItemViewController visibleController = controllerList.get(index);

        if (nowController instanceof ControllerVisibleAnimation && visibleController instanceof ControllerVisibleAnimation) {
            final ControllerVisibleAnimation nowControllerAnim = (ControllerVisibleAnimation) nowController;
            final ControllerVisibleAnimation visibleControllerAnim = (ControllerVisibleAnimation) visibleController;

            visibleControllerAnim.setVisibleFinishCallback(new Runnable() {
                @Override
                public void run() {
                    isAnimation = false;
                }
            });

            nowControllerAnim.setDismissFinishCallback(new Runnable() {
                @Override
                public void run() {
                    // Runs after the dismiss animation: the incoming view replaces the old one at
                    // alpha 0, and then its visible animation starts.
                    View view = visibleController.getView(viewGroup, inflater);
                    view.setAlpha(0f);
                    viewGroup.removeAllViews();
                    viewGroup.addView(view);
                    visibleController.show();
                    visibleControllerAnim.onVisibleAnimation();
                }
            });
            nowControllerAnim.onDismissAnimation();
            // If the visible-finish callback never runs, later nextPage calls keep returning
            // early.
            isAnimation = true;
        } else {
            //不支持动画时直接切换显示
            show(visibleController);
        }


    }

}

/*
 * Adapts a list of item controllers into ViewPager pages. Each page is the view its controller
 * builds; that view is added straight into the container and also serves as the page's key, so
 * isViewFromObject compares by identity and destroyItem only removes it. setControllers must be
 * called before the pager asks for getCount, because the list starts unset. When a page becomes
 * primary, its controller is shown again, with a fade-in first if the controller supports one.
 */
package com.brirevan.plugin.personal.module.todo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevan.plugin.personal.widget.BaseItemViewController;
import com.brirevan.plugin.personal.widget.ControllerVisibleAnimation;

import java.util.List;

public class CommonStateAdapter extends PagerAdapter {

    public List<BaseItemViewController> controllers;
    public final LayoutInflater inflater;

    public CommonStateAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView(((View) object));
        }
    }

    @Override
    public int getCount() {
        return controllers.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The returned view is both the child added to the pager and the key object, which
        // destroyItem and isViewFromObject depend on.
        BaseItemViewController controller = controllers.get(position);
        View rootView = controller.getView(container, inflater);
        container.addView(rootView);
        return rootView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setControllers(List<BaseItemViewController> controllers) {
        this.controllers = controllers;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Alpha is reset to 0 before the animation, so each fade starts from fully transparent.
        BaseItemViewController controller = controllers.get(position);
        if (controller instanceof ControllerVisibleAnimation) {
            ((ControllerVisibleAnimation) controller).setAlpha(0);
            ((ControllerVisibleAnimation) controller).onVisibleAnimation();
        }
        controller.show();
    }
}

/*
 * Responds to a self-view state change by clearing the container and then drawing static views
 * from the state's view info list. If a skeleton fragment is present, it is removed through the
 * state's controller and cleared; otherwise the container's child views are removed.
 */
package belroza.visual;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brirevan.log.LogUtil;
import com.brirevan.virtualselfapi.bean.ViewInfo;

import com.bumptech.glide.Glide;
import belroza.holder.SelfViewState;
import belroza.listener.SelfViewListener;
import belroza.view.ViewInfoRenderer;
import app.spine.option.SkeletonFragment;

import java.util.List;

/**
 * 静态可视化策略
 */
public class StaticVisualStrategy implements SelfViewListener {

    public static final String TAG = "Virtual_Self_Api_StaticVisualStrategy";

    public Context context;

    public StaticVisualStrategy (Context context) {
        this.context = context;
    }


    @Override
    public void onStateChanged(SelfViewState state, int containerSize) {
        SkeletonFragment fragment = state.getPresenter();
        ViewGroup container = state.getContainer();
        List<ViewInfo> viewInfoList = state.getViewInfos();
        // Either the fragment is removed or the child views are, not both, so existing views stay
        // when a fragment was shown.
        if (fragment != null) {
            LogUtil.i(TAG, "virtualDynamicsSelfFragment start remove");
            // 移除当前的动态形象Fragment
            FragmentTransaction ft = state.getController().beginTransaction();
            ft.remove(fragment);
            ft.commit();
            fragment.clear();
        } else {
            container.removeAllViews();
        }

        // A null list leaves the container cleared with nothing drawn.
        if (viewInfoList == null) {
            return;
        }

        for (int i = 0; i < viewInfoList.size(); i++) {
            ViewInfo viewInfo = viewInfoList.get(i);
            // The container must be a RelativeLayout or the cast throws; each item gets a Glide
            // request manager bound to the stored context.
            ViewInfoRenderer.render((RelativeLayout) container, viewInfo, Glide.with(context));
        }
    }
}

package belroza.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestManager;
import com.brirevan.virtualselfapi.bean.ViewInfo;

/** Puts a static picture of the virtual self into the container at its place. */
public class ViewInfoRenderer {
    public static void render(RelativeLayout container, ViewInfo viewInfo, RequestManager glide) {
        ImageView imageView = new ImageView(container.getContext());
        // width and height are in pixels. x and y become the left and top margins inside the
        // container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewInfo.width, viewInfo.height);
        params.leftMargin = viewInfo.x;
        params.topMargin = viewInfo.y;
        container.addView(imageView, params);
        // The view is added before loading, so it takes its place at once and shows the picture
        // when Glide finishes.
        glide.load(viewInfo.url).into(imageView);
    }
}

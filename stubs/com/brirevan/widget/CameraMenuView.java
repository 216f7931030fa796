package com.brirevan.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stands in for the watch vendor's hall camera menu: a view shown and hidden by the hall calls. */
public class CameraMenuView extends FrameLayout {

    public CameraMenuView(Context context) {
        super(context);
    }

    public void showCameraMenu() {
        setVisibility(View.VISIBLE);
    }

    public void hideCameraMenu(boolean animation) {
        setVisibility(View.GONE);
    }

    public void setMenuVisibility(int visibility) {
        setVisibility(visibility);
    }

    public void onHideOpenAnimation() {
        clearAnimation();
    }
}

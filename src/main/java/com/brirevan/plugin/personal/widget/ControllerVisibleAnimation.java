/*
 * Pages implementing this run show and hide animations, report each end through a callback, and
 * accept an alpha.
 */
package com.brirevan.plugin.personal.widget;

/**
 * 支持切换动画的页：先消失，结束后回调，再显示下一页
 */
public interface ControllerVisibleAnimation {

    void setVisibleFinishCallback(Runnable callback);

    void setDismissFinishCallback(Runnable callback);

    void onVisibleAnimation();

    void onDismissAnimation();

    void setAlpha(float alpha);
}

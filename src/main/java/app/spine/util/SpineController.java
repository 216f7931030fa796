/*
 * Forwards skin, animation and delay calls unchanged to a RenderTarget and schedules delayed
 * snapshot renders. queueRender sets the target's delay and schedules a RenderTask for 150 ms
 * later on the Scheduler thread. That task hands a QueuedRender to the view's queueEvent, and the
 * QueuedRender calls SnapshotRenderer.render with the stored size, animation name and callback.
 */
package app.spine.util;

import android.support.annotation.NonNull;
import android.util.ArrayMap;

import app.spine.bean.DressItem;
import app.spine.bean.SpineLoadBean;
import app.spine.target.RenderTarget;
import app.spine.schedule.Scheduler;
import app.modules.spine.core.schedule.SnapshotRenderer;

import com.badlogic.gdx.backends.android.textureview.GLTextureView;
import com.esotericsoftware.spine.Skin;

import java.util.List;

public class SpineController {
    public static final String TAG = "c";
    /**
     * Receives every forwarded call; it is public and non-final, so it can be replaced after
     * construction.
     */
    public RenderTarget delegate;

    public SpineController(@NonNull RenderTarget delegate) {
        this.delegate = delegate;
    }

    /**
     * 直接替换皮肤
     */
    public void applySkin(SpineLoadBean bean, Skin skin) {
        delegate.applySkin(bean, skin);
    }

    public void applyAnimations(List<DressItem> animations, SpineLoadBean bean) {
        delegate.applyAnimations(animations, bean);
    }

    public ArrayMap<String, List<DressItem>> getAnimationMap() {
        return delegate.getAnimationMap();
    }

    public void setDelay(long milliseconds) {
        delegate.setDelay(milliseconds);
    }

    /**
     * 延时渲染
     *
     * @param view        GLTextureView
     * @param width       需要渲染的宽
     * @param height      需要渲染的高
     * @param aniName     需要显示的动画
     * @param callback    渲染完成的回调
     */
    public void queueRender(GLTextureView view, int width, int height, String aniName,
                            SnapshotRenderer.RenderCallback callback) {
        // A null view returns before anything changes: the delay is not set, nothing is scheduled
        // and the callback is never called.
        if (view == null) {
            return;
        }
        // The delay is set before the task is scheduled, so it is in place by the time the render
        // runs 150 ms later.
        delegate.setDelay(500L);
        Scheduler.scheduleDelayed(new RenderTask(this, view, width, height, aniName, callback), 150L);
    }

    public void updateAnimation(SpineLoadBean bean, String id, boolean enabled) {
        delegate.updateAnimation(bean, id, enabled);
    }

    private class RenderTask implements Runnable {

        private final SpineController controller;
        private final GLTextureView view;
        private final int width;
        private final int height;
        private final String animation;
        private final SnapshotRenderer.RenderCallback callback;

        public RenderTask(SpineController controller, GLTextureView view, int width, int height,
                          String animation, SnapshotRenderer.RenderCallback callback) {
            this.controller = controller;
            this.view = view;
            this.width = width;
            this.height = height;
            this.animation = animation;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Runs on the Scheduler thread and does no rendering itself; it only queues
            // QueuedRender on the view, so the render runs where the view processes its queued
            // events.
            view.queueEvent(new QueuedRender(this));
        }

        private class QueuedRender implements Runnable {

            private final RenderTask task;

            public QueuedRender(RenderTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                // Only width, height, animation and callback come from the request; the other
                // arguments are fixed for every snapshot.
                SnapshotRenderer.render(
                        0,
                        60,
                        task.width,
                        task.height,
                        true,
                        task.animation,
                        task.callback);
            }
        }
    }

}

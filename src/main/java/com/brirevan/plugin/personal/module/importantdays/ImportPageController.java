/*
 * Controls one important-days page card built on the to-do page layout: it rounds the card
 * corners, can dim it with a dark overlay and shows an optional background image. Tapping the card
 * opens the important-days screen of another app, while the button posts a NextPageEvent on the
 * default EventBus. Dismiss and visible animations are created on first use, act on the view saved
 * in onFindView and run their callbacks when they end. onFindView must therefore run before either
 * animation starts.
 */
package com.brirevan.plugin.personal.module.importantdays;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.module.todo.TodoPageController;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.widget.ControllerVisibleAnimation;
import com.brirevan.plugin.personal.widget.DismissAnimation;
import com.brirevan.plugin.personal.widget.TimeManagerUtil;
import com.brirevan.plugin.personal.widget.VisibleAnimation;

import com.brirevan.plugin.personal.util.PersonalUtil;

import org.greenrobot.eventbus.EventBus;

public class ImportPageController extends TodoPageController implements ControllerVisibleAnimation {

    public DismissAnimation dismissAnimation;
    public Runnable callback;
    public VisibleAnimation visibleAnimation;
    public View view;
    public Runnable visibleFinishCallback;
    public Drawable drawable;


    public ImportPageController(Context context) {
        super(context);
    }

    @Override
    public void onFindView(View itemView) {
        super.onFindView(itemView);
        // Shown here; subclasses that want no button hide it after calling super.
        getButtonView().setVisibility(View.VISIBLE);
        //修改按钮文字
        getButtonView().getTv().setText(R.string.str_next_page);
        // Outline clipping needs API 21; the corner radius comes from
        // TimeManagerUtil.getDimension(12, ...) and is read at outline time, so it follows size
        // changes.
        if (Build.VERSION.SDK_INT >= 21) {
            itemView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            TimeManagerUtil.getDimension(12, view.getContext()));
                }
            });
            itemView.setClipToOutline(true);
        }

        // Subclasses decide this through isShowAlphaView; it is called during onFindView, so
        // overrides must not rely on state set later, which is why the shown ones return
        // constants.
        if (isShowAlphaView()) {

            // ARGB with alpha 0x40 = 64/255, about 25% black over the page.
            getAlpha().setBackgroundColor(Color.parseColor("#40000000"));
            getAlpha().setVisibility(View.VISIBLE);

        }
        // Saved for setAlpha and the animations; before this, setAlpha does nothing and a new
        // animation would receive a null view.
        view = itemView;

        getPageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the other app installed, a not-installed dialog is shown instead of
                // starting its activity.
                if(!PersonalUtil.isAppInstalled(context, "com.brirevan.timemanager")){
                    StartUtil.showNoInstallDialog(context,"com.brirevan.timemanager",R.string.str_time_master);
                    return;
                }
                StartUtil.startActivity(context, "com.brirevan.timemanager", "com.brirevan.timemanager.activity.ImportDayActivity", R.string.str_important_days);
                PerShowBehavior.qchImportantDaysActive();
            }
        });
    }

    @Override
    public void onButtonClick() {
        EventBus.getDefault().post(new NextPageEvent());
    }

    @Override
    public void onShow() {
        super.onShow();
        // The drawable stays null until setBackgroundIndex gets a valid index; the image view then
        // keeps what the parent set.
        if (drawable == null) {
            return;
        }
        getBottomFitImageView().setImageDrawable(drawable);
    }

    public boolean isShowAlphaView() {
        return true;
    }

    @Override
    public void onDismissAnimation() {
        if (dismissAnimation == null) {
            initDismissAnimation();
        }
        // Alpha is reset to 1 before starting, so a repeated dismiss always begins fully visible.
        dismissAnimation.getView().setAlpha(1.0f);
        dismissAnimation.getValueAnimator().start();

    }

    @Override
    public void onVisibleAnimation() {
        if (visibleAnimation == null) {
            initVisibleAnimation();
        }
        // Alpha is reset to 0 before starting, so the visible animation always begins from fully
        // transparent.
        visibleAnimation.getView().setAlpha(0.0f);
        visibleAnimation.getValueAnimator().start();

    }

    @Override
    public void setAlpha(float f) {
        if (view == null) {
            return;
        }
        view.setAlpha(f);
    }

    /**
     * One-second run with no repeats; only the end event is handled, and the callback is read at
     * that moment, so the latest setDismissFinishCallback wins.
     */
    private void initDismissAnimation() {
        dismissAnimation = new DismissAnimation();
        dismissAnimation.setView(view);
        dismissAnimation.getValueAnimator().setDuration(1000);
        dismissAnimation.getValueAnimator().setRepeatCount(0);
        dismissAnimation.getValueAnimator().addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void setDismissFinishCallback(Runnable callback) {
        this.callback = callback;
    }

    /**
     * With N backgrounds only 0 to N-1 apply; -1 or N is ignored and keeps the previous drawable,
     * and the new one appears on the next onShow.
     */
    public void setBackgroundIndex(int backgroundIndex) {
        int[] resource = TimeManagerUtil.getBackground();
        if (backgroundIndex < 0 || backgroundIndex >= resource.length) {
            return;
        }
        drawable = context.getResources().getDrawable(resource[backgroundIndex]);
    }

    /**
     * Same one-second, no-repeat setup as the dismiss animation, running visibleFinishCallback at
     * the end.
     */
    private void initVisibleAnimation() {
        visibleAnimation = new VisibleAnimation();
        visibleAnimation.setView(view);
        visibleAnimation.getValueAnimator().setDuration(1000);
        visibleAnimation.getValueAnimator().setRepeatCount(0);
        visibleAnimation.getValueAnimator().addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (visibleFinishCallback != null) {
                    visibleFinishCallback.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void setVisibleFinishCallback(Runnable runnable) {
        this.visibleFinishCallback = runnable;
    }


}

/*
 * A button that, when isNeedByTheme is true, paints its background from the launcher theme's
 * button color. Attaching to a window registers this view as a theme listener and applies the
 * current color at once. Each theme change hops to the UI thread and runs dealBgColorChange. That
 * method adds a transparency prefix to 6-digit colors and builds a rounded drawable sized to the
 * view. If the size is not known yet, it retries every 200 ms while the view is visible. Detaching
 * cancels the retry and unregisters the listener.
 */
package com.brirevan.plugin.personal.widget.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.plugin.personal.util.UiBgUtil;
import com.brirevan.themelib.client.LauncherThemeApiDecrypt;
import com.brirevan.ui.widget.button.LongSolidButton;

import java.util.Objects;

public class ThemeLongSolidButton extends LongSolidButton implements LauncherThemeApiDecrypt.LauncherThemeChangeListener {
    public static final String TAG = "ThemeLongSolidButton";

    /**
     * Alpha hex placed in front of 6-digit colors; 1F is 31 of 255, about 12% opacity.
     */
    public static final String DEFAULT_TRANSPARENT = "1F";
    public static final String DEFAULT_COLOR = "#ffffff";

    public Drawable mDrawable;
    public Runnable mRunnable;
    public String mBgColor;
    public String mTransparent;

    // 非主系统时跟随主题
    public boolean isNeedByTheme = true;

    public ThemeLongSolidButton(Context context) {
        this(context, null);
    }

    public ThemeLongSolidButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeLongSolidButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attrs, mTransparent falls back to "1F" and isNeedByTheme stays true.
        if (attrs == null) {
            mTransparent = DEFAULT_TRANSPARENT;
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeLongSolidButton);
        // Missing or empty attribute values fall back to DEFAULT_TRANSPARENT just below.
        mTransparent = typedArray.getString(R.styleable.ThemeLongSolidButton_btnTransparent);
        if (TextUtils.isEmpty(mTransparent)) {
            mTransparent = DEFAULT_TRANSPARENT;
        }
        isNeedByTheme = !PersonalUtil.isCurrentPrimaryOsType();
        typedArray.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applying immediately after registering means the current theme shows without waiting for
        // a change event.
        LauncherThemeApiDecrypt.getInstance(getContext()).registerBgListener(this);
        onLauncherThemeChange();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending size retry so it cannot run after detach.
        removeCallbacks(mRunnable);
        LauncherThemeApiDecrypt.getInstance(getContext()).unRegisterBgListener(this);
    }

    @Override
    public void onLauncherThemeChange() {
        // With theme-following off, no background is applied here, and the inherited one stays.
        if (!isNeedByTheme) {
            return;
        }
        // Posted through HandlerUtil so all view work in dealBgColorChange runs on the UI thread.
        HandlerUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                dealBgColorChange();
            }
        });
    }

    // 尺寸未确定时，延迟重试
    private void dealBgColorChange() {
        String colorValue = LauncherThemeApiDecrypt.getInstance(getContext()).getQchBtnBgColor();
        colorValue = UiBgUtil.checkThemeColorValid(colorValue, DEFAULT_COLOR);

        if (Objects.equals(mBgColor, colorValue) && mDrawable != null) {
            setBackground(mDrawable);
            return;
        }

        // Only #RRGGBB values get the alpha prefix: with mTransparent "1F", "#ffffff" becomes
        // "#1Fffffff", while a 9-character ARGB value passes through unchanged.
        if (colorValue.length() == 7) {
            colorValue = "#" + mTransparent + colorValue.replace("#", "");
        }
        LogUtil.d(TAG, "onLauncherThemeChange bgColor = " + colorValue);

        mBgColor = colorValue;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // An explicit layout size wins; otherwise the measured size is used, which is 0 before the
        // first layout.
        int width = layoutParams.width > 0 ? layoutParams.width : getWidth();
        int height = layoutParams.height > 0 ? layoutParams.height : getHeight();
        if (width != 0 && height != 0) {
            mDrawable = UiBgUtil.getGradientRoundRectStateDrawable(getContext(), width, height, colorValue);
            setBackground(mDrawable);
        } else if (getVisibility() == VISIBLE) {
            // Created once and reused, so removeCallbacks in onDetachedFromWindow cancels the same
            // instance that was posted.
            if (mRunnable == null) {
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        onLauncherThemeChange();
                    }
                };
            }
            postDelayed(mRunnable, 200);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only a change to VISIBLE does anything beyond the default behavior.
        if (visibility != VISIBLE) {
            return;
        }
        // No drawable yet means the size was unknown before, so the full color pass runs again;
        // otherwise the cached drawable is reapplied.
        if (mDrawable == null) {
            onLauncherThemeChange();
        } else {
            setBackground(mDrawable);
        }
    }
}

/*
 * Tints an image view's drawable with the launcher theme's text color. It re-tints when the view
 * is attached, when the theme listener fires and when the enabled state changes.
 * dealSvgColorChange builds the color into mSvgColor and applies it to the current drawable
 * through setSvgColor. setSvgImageResource tints a new resource with whatever mSvgColor holds at
 * that moment. Below Lollipop no tint is applied.
 */
package com.brirevan.plugin.personal.widget.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.plugin.personal.util.UiBgUtil;
import com.brirevan.plugin.personal.widget.PressImageView;
import com.brirevan.themelib.client.LauncherThemeApiDecrypt;

import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * 支持主题svg icon色值
 */
public class ThemeSvgImageView extends PressImageView implements LauncherThemeApiDecrypt.LauncherThemeChangeListener {

    public static final String TAG = "ThemeSvgImageView";

    /**
     * Prepended as the alpha byte when the view is disabled, turning a #RRGGBB color into
     * #AARRGGBB form.
     */
    public static final String UNENABLE_TRANSPARENT = "66";

    public String mSvgColor = "#f0f0f0";
    /**
     * The attribute constructor sets this to the opposite of
     * PersonalUtil.isCurrentPrimaryOsType(). When it is false, white is used instead of the theme
     * color and theme changes are ignored.
     */
    public boolean isNeedByTheme = true;

    public ThemeSvgImageView(Context context) {
        super(context,null);
    }

    public void dealSvgColorChange() {
        String colorStr = "#FFFFFF";
        if (isNeedByTheme) {
            colorStr = UiBgUtil.checkThemeColorValid(LauncherThemeApiDecrypt.getInstance(getContext()).
                    getTextColor(),"#FFFFFF");
        }
        LogUtil.d(TAG, "dealSvgColorChange: svgColor = " + colorStr);

        if (TextUtils.isEmpty(colorStr)) {
            colorStr = "#f0f0f0";
        }

        mSvgColor = colorStr;
        // Only a seven-character #RRGGBB value gets the alpha prefix, so a color that already
        // carries alpha keeps it. For example, a disabled view with #FFFFFF ends with #66FFFFFF.
        // The prefix does not pile up over repeated calls because colorStr is rebuilt from scratch
        // each time.
        if (mSvgColor.length() == 7 && !isEnabled()) {
            mSvgColor = "#" + UNENABLE_TRANSPARENT + mSvgColor.replace("#", "");
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        setSvgColor(getDrawable());
    }

    public ThemeSvgImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeSvgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeSvgImageView);
        isNeedByTheme = !PersonalUtil.isCurrentPrimaryOsType();
        typedArray.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LauncherThemeApiDecrypt.getInstance(getContext()).registerBgListener(this);
        onLauncherThemeChange();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LauncherThemeApiDecrypt.getInstance(getContext()).unRegisterBgListener(this);
    }

    @Override
    public void onLauncherThemeChange() {
        // Because of this early return, onAttachedToWindow never tints a view whose color is not
        // driven by the theme.
        if (!isNeedByTheme) {
            return;
        }
        HandlerUtil.runOnUIThread(this::dealSvgColorChange);
    }

    @RequiresApi(api = 21)
    public void setSvgColor(Drawable localDrawable) {
        if (TextUtils.isEmpty(mSvgColor) || localDrawable == null) {
            LogUtil.d(TAG, "setSvgColor or localDrawable : is null");
            return;
        }

        // mutate keeps the tint from reaching other drawables that share state with this one, such
        // as others loaded from the same resource. Color.parseColor throws
        // IllegalArgumentException if mSvgColor is not a valid color string.
        Drawable mutate = localDrawable.mutate();
        final Drawable compat = DrawableCompat.wrap(mutate);
        compat.setTint(Color.parseColor(mSvgColor));
        setImageDrawable(compat);
    }

    public void setSvgImageResource(int resId) {
        if (Build.VERSION.SDK_INT
            < Build.VERSION_CODES.LOLLIPOP) {
            super.setImageResource(resId);
        } else {
            ThemeSvgImageView.this.setSvgColor(ContextCompat.getDrawable(ThemeSvgImageView.this.getContext(), resId));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Skipping an unchanged state avoids recomputing the color and re-wrapping the drawable
        // for no visible change.
        if (enabled == isEnabled()) {
            return;
        }
        super.setEnabled(enabled);
        dealSvgColorChange();
    }
}

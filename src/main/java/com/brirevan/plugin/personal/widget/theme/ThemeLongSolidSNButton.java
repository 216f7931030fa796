/*
 * A theme-aware button like ThemeLongSolidButton that adds a configurable corner radius, a
 * fallback background color and themed text color. On attach it first paints a translucent white
 * placeholder, then runs the theme pass. The theme pass uses the launcher color and recolors the
 * text when isNeedByTheme is true; otherwise it uses buttonColor or the placeholder color. It uses
 * the same transparency prefix, 200 ms size retry and cached drawable as the other button.
 */
package com.brirevan.plugin.personal.widget.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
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
import com.brirevan.plugin.personal.viewexplosion.Utils;
import com.brirevan.themelib.client.LauncherThemeApiDecrypt;
import com.brirevan.ui.widget.button.LongSolidButton;

import java.util.Objects;

public class ThemeLongSolidSNButton extends LongSolidButton implements LauncherThemeApiDecrypt.LauncherThemeChangeListener {
    public static final String TAG = "ThemeLongSolidSNButton";

    public static final String DEFAULT_TRANSPARENT = "1F";
    public static final String DEFAULT_COLOR = "#ffffff";
    public static final String DEFAULT_TEXT_COLOR = "#f0f0f0";
    /**
     * FF makes 6-digit text colors fully opaque, so "#f0f0f0" becomes "#FFf0f0f0".
     */
    public static final String DEFAULT_TEXT_TRANSPARENT = "FF";

    public Drawable mDrawable;
    /**
     * Read from attributes with an 8 dp default and cast to int for the drawable; it stays 0 when
     * the view is built without attrs.
     */
    public float   buttonRadius;
    public Runnable mRunnable;
    public String mBgColor;
    public String mTransparent;
    /**
     * Optional attribute color; it stays null without attrs, and the "#33FFFFFF" fallback is used
     * then.
     */
    public String buttonColor;
    // 非主系统时跟随主题
    public boolean isNeedByTheme = true;

    public ThemeLongSolidSNButton(Context context) {
        this(context, null);
    }

    public ThemeLongSolidSNButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeLongSolidSNButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            mTransparent = DEFAULT_TRANSPARENT;
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeLongSolidSNButton);
        mTransparent = typedArray.getString(R.styleable.ThemeLongSolidSNButton_bgTransparent);
        buttonColor = typedArray.getString(R.styleable.ThemeLongSolidSNButton_buttonBgColor);
        buttonRadius = typedArray.getDimension(R.styleable.ThemeLongSolidSNButton_buttonRadius, Utils.dp2Px(8));
        // Only set when attrs exist; without them the button follows the theme.
        isNeedByTheme = !PersonalUtil.isCurrentPrimaryOsType();
        if (TextUtils.isEmpty(mTransparent)) {
            mTransparent = DEFAULT_TRANSPARENT;
        }
        typedArray.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LauncherThemeApiDecrypt.getInstance(getContext()).registerBgListener(this);
        // The placeholder is applied first, so a sized button shows a background before the theme
        // pass replaces it.
        initBackGroundColor();
        onLauncherThemeChange();
    }

    private void initBackGroundColor(){
        LogUtil.i(TAG ,"initBackGroundColor");
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        int width = layoutParams.width > 0 ? layoutParams.width : getWidth();
        int height = layoutParams.height > 0 ? layoutParams.height : getHeight();

        // If the size is unknown, nothing is set here; the retry in dealBgColorChange covers that
        // case.
        if (width != 0 && height != 0) {
            setBackground(UiBgUtil.getGradientRoundRectStateDrawable(getContext(), width, height, "#33FFFFFF" ,(int) buttonRadius));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mRunnable);
        LauncherThemeApiDecrypt.getInstance(getContext()).unRegisterBgListener(this);
    }

    @Override
    public void onLauncherThemeChange() {
        // Unlike ThemeLongSolidButton there is no isNeedByTheme guard here, so non-theme buttons
        // still get their buttonColor background through dealBgColorChange.
        HandlerUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                dealBgColorChange();

            }
        });
    }

    // 尺寸未确定时，延迟重试
    private void dealBgColorChange() {
        String colorValue;
        if (!isNeedByTheme) {
            // Fixed-color path: buttonColor if set, else translucent white; text color is left as
            // it is.
            colorValue = !TextUtils.isEmpty(buttonColor) ? buttonColor : "#33FFFFFF";
        } else {
            String themeBgColor = LauncherThemeApiDecrypt.getInstance(getContext()).getQchBtnBgColor();
            colorValue = !TextUtils.isEmpty(buttonColor) ? buttonColor : "#33FFFFFF";
            // The buttonColor-or-white choice is passed to checkThemeColorValid as the default
            // that goes with the launcher color.
            colorValue = UiBgUtil.checkThemeColorValid(themeBgColor, colorValue);
            // The text color is refreshed on every theme pass, even when the background drawable
            // is reused below.
            dealTextColorChange();
        }
        if (Objects.equals(mBgColor, colorValue) && mDrawable != null) {
            setBackground(mDrawable);
            return;
        }
        // "#33FFFFFF" is 9 characters and is kept as is; a 7-character buttonColor such as
        // "#00ff00" with "1F" becomes "#1F00ff00".
        if (colorValue.length() == 7) {
            colorValue = "#" + mTransparent + colorValue.replace("#", "");
        }
        LogUtil.d(TAG, "onLauncherThemeChange bgColor = " + colorValue);

        mBgColor = colorValue;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        int width = layoutParams.width > 0 ? layoutParams.width : getWidth();
        int height = layoutParams.height > 0 ? layoutParams.height : getHeight();

        if (width != 0 && height != 0) {
            // The corner radius is truncated to whole pixels for the drawable.
            mDrawable = UiBgUtil.getGradientRoundRectStateDrawable(getContext(), width, height, colorValue , (int) buttonRadius);
            setBackground(mDrawable);
        } else if (getVisibility() == VISIBLE) {
            // A single runnable is reused so onDetachedFromWindow can cancel the posted instance.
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

    /**
     * 处理文字颜色变化
     */
    private void dealTextColorChange() {
        String textColor = LauncherThemeApiDecrypt.getInstance(getContext()).getTextColor();
        textColor = UiBgUtil.checkThemeColorValid(textColor, DEFAULT_TEXT_COLOR);
        // Guards the empty case so the length check and parseColor below always get the default
        // instead.
        if (TextUtils.isEmpty(textColor)) {
            textColor = DEFAULT_TEXT_COLOR;
        }
        if (textColor.length() == 7) {
            textColor = "#" + DEFAULT_TEXT_TRANSPARENT + textColor.replace("#", "");
        }
        getTv().setTextColor(Color.parseColor(textColor));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            return;
        }
        // Rebuilds when no drawable exists yet, which covers a view whose size was unknown while
        // hidden; otherwise the cached drawable is reapplied.
        if (mDrawable == null) {
            onLauncherThemeChange();
        } else {
            setBackground(mDrawable);
        }
    }
}

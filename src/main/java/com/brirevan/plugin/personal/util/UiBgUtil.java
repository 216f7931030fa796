/*
 * Builds background drawables and bitmaps for views: validated color strings, rounded-corner
 * bitmaps, and rounded GradientDrawables in solid or two-color form. The state drawable helpers
 * pair a solid rounded shape with a mask variant. The mask variant layers a top-to-bottom gradient
 * from the MASK color array over the same shape and is shown while the view is pressed.
 */
package com.brirevan.plugin.personal.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;

import com.brirevan.log.LogUtil;
import com.brirevan.ui.widget.UiConstants;
import com.brirevan.ui.widget.util.UiCommonUtil;

/**
 * 界面UI文件复用工具类
 */

public class UiBgUtil {

	public static final String TAG = "QchUiBgUtil";

	/**
	 * 检测颜色字符串是否有效，无效时返回备用颜色
	 * @param srcName 待检测的颜色
	 * @param srcColor 备用颜色
	 * @return 颜色字符
	 */
	public static String checkThemeColorValid(String srcName, String srcColor) {
		// Returns srcName when Color.parseColor accepts it and srcColor on any exception from
		// parsing, so srcColor itself is never checked.
		try {
			Color.parseColor(srcName);
			return srcName;
		} catch (Exception e) {
			LogUtil.e(TAG, "checkThemeColorValid error", e);
			return srcColor;
		}
	}

	/**
	 * 获取圆角Bitmap
	 * @param bitmap 图片
	 * @param roundPx  圆角值
	 * @return  圆角图片
	 */
	@Deprecated
	public static Bitmap createRoundBitmap(@NonNull Bitmap bitmap, float roundPx) {
		// The output keeps the source size. It is cleared to transparent, the rounded rectangle is
		// drawn as an opaque shape, and SRC_IN then draws the source only where that shape is, so
		// the corners outside the radius stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);


        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
	}

	/**
	 * 获取圆角Drawable
	 *
	 * @param bitmap 图片
	 * @param roundPx  圆角值
	 * @return drawable
	 */
	@Deprecated
	public static Drawable createRoundDrawable(@NonNull Bitmap bitmap, float roundPx){
		return new BitmapDrawable(createRoundBitmap(bitmap, roundPx));
	}

	/**
	 * type is a GradientDrawable shape constant, and the callers below pass 0, which is RECTANGLE.
	 * radii holds eight values, an x and y radius for each corner clockwise from top-left. color
	 * goes through Color.parseColor, which throws if it is not a valid color string.
	 */
	public static GradientDrawable getGradientRoundRectDrawable(int type, String color, float[] radii, int w, int h) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
		gradientDrawable.setColor(Color.parseColor(color));
		gradientDrawable.setShape(type);
		gradientDrawable.setCornerRadii(radii);
		gradientDrawable.setSize(w, h);
		return gradientDrawable;
	}

	public static Drawable getGradientRoundRectMaskDrawable(int type, @NonNull String color, @NonNull int[] colors, float[] radii, float[] maxRadii, int w, int h) {
		GradientDrawable frontgd = getGradientRoundRectDrawable(type, color, radii, w, h);
		// colors needs at least two entries: colors[0] starts the gradient at the top and
		// colors[1] ends it at the bottom.
		GradientDrawable bottomgd = getGradientRoundRectDrawable(type, colors[0], colors[1], maxRadii, w, h);
		Drawable[] arr = {frontgd, bottomgd};

		// LayerDrawable draws in array order, so the gradient layer sits on top of the solid one;
		// with zero insets it covers the full bounds.
		LayerDrawable layerDrawable = new LayerDrawable(arr);
		layerDrawable.setLayerInset(1, 0, 0, 0, 0);
		return layerDrawable;
	}

	public static Drawable getGradientRoundRectStateDrawable(Context context, int w, int h, String color) {
		// Half the height gives fully rounded ends; h is an int, so h = 45 gives 22, not 22.5.
		float radii = h / 2;
		float[] radiiArr = {radii, radii, radii, radii, radii, radii, radii, radii};
		int[] colors = UiCommonUtil.getColorArray(context, UiConstants.Color.MASK);

		Drawable normal = getGradientRoundRectDrawable(0, color, radiiArr, w, h);
		Drawable mask = getGradientRoundRectMaskDrawable(0, color, colors, radiiArr, radiiArr, w, h);
		return getStateDrawable(normal, mask);
	}

	public static StateListDrawable getStateDrawable(Drawable normal, Drawable mask) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// StateListDrawable picks the first matching entry, and the empty state set matches every
		// state, so that entry must be added after the pressed one.
		stateListDrawable.addState(new int[]{android.R.attr.state_pressed},mask);
		stateListDrawable.addState(new int[]{}, normal);
		return stateListDrawable;
	}

	public static Drawable getGradientRoundRectStateDrawable(Context context, int w, int h, String color, int radius) {
		// Same as the height-based overload, but with a fixed radius on all four corners.
		float[] radiiArr = {radius, radius, radius, radius, radius, radius, radius, radius};
		int[] colors = UiCommonUtil.getColorArray(context, UiConstants.Color.MASK);

		Drawable normal = getGradientRoundRectDrawable(0, color, radiiArr, w, h);
		Drawable mask = getGradientRoundRectMaskDrawable(0, color, colors, radiiArr, radiiArr, w, h);
		return getStateDrawable(normal, mask);
	}

	public static GradientDrawable getGradientRoundRectDrawable(int type, int startColor, int endColor, float[] radius, int w, int h) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
		gradientDrawable.setColors(new int[] {startColor, endColor});
		gradientDrawable.setShape(type);
		gradientDrawable.setCornerRadii(radius);
		gradientDrawable.setSize(w, h);
		return gradientDrawable;
	}

}

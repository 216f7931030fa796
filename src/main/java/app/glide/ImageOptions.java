package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import e.d.a.l.e_2;
import e.d.a.l.i_2;
import e.d.a.l.k.g_2;
import e.d.a.p.f_2;

/**
 * Typed option builder: every override only narrows the return type to ImageOptions so chained
 * calls keep this type; the cast holds because the parent's builder methods return the same object
 * or a copy of it, which is still an ImageOptions.
 */
public final class ImageOptions extends f_2 implements Cloneable {

    /**
     * Shared presets created lazily on first use; they are public and mutable fields, so
     * reassigning one changes every later caller of its factory.
     */
    public static ImageOptions centerCropOptions;
    public static ImageOptions fitCenterOptions;
    public static ImageOptions dontAnimateOptions;
    public static ImageOptions dontTransformOptions;
    public static ImageOptions circleCropOptions;
    public static ImageOptions presetOptions;
    /**
     * The preset is built once and then a() is applied, so all callers share one instance; modify
     * a clone(), not the returned object.
     */
    @CheckResult
    public static ImageOptions defaultCenterCrop() {
        // Unsynchronized check: two threads racing here may each build an instance, and the last
        // assignment wins. Both results are equivalent, so callers only see different references.
        if (centerCropOptions == null) {
            centerCropOptions =
                    new ImageOptions().b().a();
        }
        return centerCropOptions;
    }
    @CheckResult
    public static ImageOptions defaultFitCenter() {
        if (fitCenterOptions == null) {
            fitCenterOptions =
                    new ImageOptions().c().a();
        }
        return fitCenterOptions;
    }
    @CheckResult
    public static ImageOptions defaultDontAnimate() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions =
                    new ImageOptions().d().a();
        }
        return dontAnimateOptions;
    }
    @CheckResult
    public static ImageOptions defaultDontTransform() {
        if (dontTransformOptions == null) {
            dontTransformOptions =
                    new ImageOptions().i_3().a();
        }
        return dontTransformOptions;
    }
    @CheckResult
    public static ImageOptions defaultPresetOptions() {
        if (presetOptions == null) {
            presetOptions =
                    new ImageOptions().g().a();
        }
        return presetOptions;
    }
    @CheckResult
    public static ImageOptions defaultCircleCrop() {
        if (circleCropOptions == null) {
            circleCropOptions =
                    new ImageOptions().h().a();
        }
        return circleCropOptions;
    }
    /**
     * The with* factories below each start from a fresh instance, so unlike the default* presets
     * they are never shared.
     */
    @CheckResult
    public static ImageOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return new ImageOptions().a(format);
    }
    @CheckResult
    public static ImageOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return new ImageOptions().a(format);
    }
    /**
     * Quality runs from 0 to 100, for example 90 for light compression.
     */
    @CheckResult
    public static ImageOptions withQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return new ImageOptions().a(quality);
    }
    @CheckResult
    public static ImageOptions withFrameTime(@IntRange(from = 0L) long frameTimeMicros) {
        return new ImageOptions().a(frameTimeMicros);
    }
    @CheckResult
    public static ImageOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return new ImageOptions().a(strategy);
    }
    @CheckResult
    public static ImageOptions withPlaceholder(@DrawableRes int resId) {
        return new ImageOptions().b(resId);
    }
    @CheckResult
    public static ImageOptions withTimeout(@IntRange(from = 0L) int value) {
        return new ImageOptions().d(value);
    }
    @CheckResult
    public static ImageOptions withErrorResource(@DrawableRes int resourceId) {
        return new ImageOptions().e(resourceId);
    }
    @CheckResult
    public static ImageOptions withOverride(@IntRange(from = 0L) int size) {
        return new ImageOptions().f(size);
    }
    @CheckResult
    public static ImageOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        return new ImageOptions().c(drawable);
    }
    @CheckResult
    public static ImageOptions withErrorDrawable(@Nullable Drawable drawable) {
        return new ImageOptions().a(drawable);
    }
    @CheckResult
    public static ImageOptions withAnimation(boolean state) {
        return new ImageOptions().b(state);
    }
    @CheckResult
    public static ImageOptions withTransformation(@NonNull i_2<Bitmap> transformation) {
        return new ImageOptions().b(transformation);
    }
    /**
     * The multiplier scales the target size, for example 0.5 on a 200x100 target gives 100x50.
     */
    @CheckResult
    public static ImageOptions withSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return new ImageOptions().a(multiplier);
    }
    @CheckResult
    public static ImageOptions withDiskCacheStrategy(@NonNull g_2 strategy) {
        return new ImageOptions().a(strategy);
    }
    @CheckResult
    public static ImageOptions withPriority(@NonNull Priority priority) {
        return new ImageOptions().a(priority);
    }
    /**
     * Width and height must be zero or more.
     */
    @CheckResult
    public static ImageOptions withSize(@IntRange(from = 0L) int width, @IntRange(from = 0L) int height) {
        return new ImageOptions().a(width, height);
    }
    @CheckResult
    public static ImageOptions withSignature(@NonNull e.d.a.l.c_2 signature) {
        return new ImageOptions().a(signature);
    }
    @CheckResult
    public static <T> ImageOptions withOption(@NonNull e_2<T> option, @NonNull T value) {
        return new ImageOptions().a(option, value);
    }
    @CheckResult
    public static ImageOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return new ImageOptions().a(resourceClass);
    }

    /**
     * The overrides below add no behaviour; keep them in step with f_2 so that no chained call
     * falls back to the parent type.
     */
    @Override
    @CheckResult
    public final ImageOptions l() {
        return (ImageOptions) super.l();
    }

    @Override
    @CheckResult
    public final ImageOptions m() {
        return (ImageOptions) super.m();
    }

    @Override
    @CheckResult
    public final ImageOptions n() {
        return (ImageOptions) super.n();
    }

    @Override
    @CheckResult
    public final ImageOptions a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageOptions) super.a(sizeMultiplier);
    }

    @Override
    @CheckResult
    public final ImageOptions a(@Nullable Resources.Theme theme) {
        return (ImageOptions) super.a(theme);
    }

    @Override
    @CheckResult
    public final ImageOptions a(boolean skip) {
        return (ImageOptions) super.a(skip);
    }

    @Override
    public final ImageOptions j() {
        return (ImageOptions) super.j();
    }

    @Override
    @CheckResult
    public final ImageOptions k_3() {
        return (ImageOptions) super.k_3();
    }

    @Override
    @CheckResult
    public final ImageOptions f() {
        return (ImageOptions) super.f();
    }

    @Override
    @CheckResult
    public final ImageOptions g() {
        return (ImageOptions) super.g();
    }

    @Override
    @CheckResult
    public final ImageOptions h() {
        return (ImageOptions) super.h();
    }

    @Override
    @CheckResult
    public final ImageOptions i_3() {
        return (ImageOptions) super.i_3();
    }

    @Override
    @CheckResult
    public final ImageOptions b() {
        return (ImageOptions) super.b();
    }

    @Override
    @CheckResult
    public final ImageOptions c() {
        return (ImageOptions) super.c();
    }

    @Override
    @CheckResult
    public final ImageOptions d() {
        return (ImageOptions) super.d();
    }

    @Override
    public final ImageOptions a() {
        return (ImageOptions) super.a();
    }

    @Override
    @CheckResult
    public final ImageOptions c(@Nullable Drawable drawable) {
        return (ImageOptions) super.c(drawable);
    }

    @Override
    @CheckResult
    public final ImageOptions b(@Nullable Drawable drawable) {
        return (ImageOptions) super.b(drawable);
    }

    @SafeVarargs
    @Override
    @CheckResult
    public final ImageOptions a(@NonNull i_2<Bitmap>... transformations) {
        return (ImageOptions) super.a(transformations);
    }

    @Override
    @CheckResult
    public final ImageOptions f(@IntRange(from = 0L) int size) {
        return (ImageOptions) super.f(size);
    }

    @Override
    @CheckResult
    public final ImageOptions a(@NonNull Priority priority) {
        return (ImageOptions) super.a(priority);
    }

    @Override
    @CheckResult
    public final ImageOptions a(@NonNull g_2 diskCacheStrategy) {
        return (ImageOptions) super.a(diskCacheStrategy);
    }

    @Override
    @CheckResult
    public final ImageOptions e(@DrawableRes int resourceId) {
        return (ImageOptions) super.e(resourceId);
    }

    @Override
    @CheckResult
    public final ImageOptions b(@DrawableRes int resourceId) {
        return (ImageOptions) super.b(resourceId);
    }

    @Override
    @CheckResult
    public final ImageOptions d(int value) {
        return (ImageOptions) super.d(value);
    }

    /**
     * Cloning gives an independent copy, which is the way to adapt one of the shared default
     * presets.
     */
    @Override
    @CheckResult
    public final ImageOptions clone() {
        return (ImageOptions) super.clone();
    }

    @Override
    @CheckResult
    public final <T> ImageOptions a(@NonNull e_2<T> option, @NonNull T value) {
        return (ImageOptions) super.a(option, value);
    }

    @Override
    @CheckResult
    public final ImageOptions a(@NonNull i_2<Bitmap> transformation) {
        return (ImageOptions) super.a(transformation);
    }

    @Override
    @CheckResult
    public final <T> ImageOptions b(@NonNull Class<T> resourceClass, @NonNull i_2<T> transformation) {
        return (ImageOptions) super.b(resourceClass, transformation);
    }

    @Override
    @CheckResult
    public final <T> ImageOptions a(@NonNull Class<T> resourceClass, @NonNull i_2<T> transformation) {
        return (ImageOptions) super.a(resourceClass, transformation);
    }

    @Override
    @CheckResult
    public final ImageOptions b(@NonNull i_2<Bitmap> transformation) {
        return (ImageOptions) super.b(transformation);
    }

    @Override
    @CheckResult
    public final ImageOptions d(boolean skip) {
        return (ImageOptions) super.d(skip);
    }

    @Override
    @CheckResult
    public final ImageOptions c(@DrawableRes int resourceId) {
        return (ImageOptions) super.c(resourceId);
    }

    @Override
    @CheckResult
    public final ImageOptions c(boolean isTransformationRequired) {
        return (ImageOptions) super.c(isTransformationRequired);
    }

    @Override
    @CheckResult
    public final ImageOptions a(@IntRange(from = 0L) long value) {
        return (ImageOptions) super.a(value);
    }

    @Override
    @CheckResult
    public final ImageOptions a(@NonNull f_2 o) {
        return (ImageOptions) super.a(o);
    }

    @Override
    @CheckResult
    public final ImageOptions a(int width, int height) {
        return (ImageOptions) super.a(width, height);
    }

    @Override
    @CheckResult
    public final ImageOptions a(@NonNull e.d.a.l.c_2 signature) {
        return (ImageOptions) super.a(signature);
    }

    @Override
    @CheckResult
    public final ImageOptions a(@Nullable Drawable drawable) {
        return (ImageOptions) super.a(drawable);
    }

    @Override
    @CheckResult
    public final ImageOptions b(boolean isLazy) {
        return (ImageOptions) super.b(isLazy);
    }

    @Override
    @CheckResult
    public final ImageOptions a(@NonNull Class<?> clazz) {
        return (ImageOptions) super.a(clazz);
    }

    @Override
    @CheckResult
    public final ImageOptions a(@NonNull Bitmap.CompressFormat compressFormat) {
        return (ImageOptions) super.a(compressFormat);
    }

    @Override
    @CheckResult
    public final ImageOptions a(@IntRange(from = 0L, to = 100L) int value) {
        return (ImageOptions) super.a(value);
    }

    @Override
    @CheckResult
    public final ImageOptions a(@NonNull DecodeFormat format) {
        return (ImageOptions) super.a(format);
    }

    @Override
    @CheckResult
    public final ImageOptions a(@NonNull DownsampleStrategy strategy) {
        return (ImageOptions) super.a(strategy);
    }
}

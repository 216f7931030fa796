/*
 * Provides a RequestOptions subtype whose every setter returns ImageOptions, so chains keep the
 * subtype from start to end. It has three groups. The first is lazily built shared presets kept in
 * static fields. The second is static factories that each start a fresh instance with one setting.
 * The third is overrides that call the parent and downcast its result. The presets are locked with
 * autoClone, so a change made on one yields a new copy and the cached instance stays as it was.
 */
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

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageOptions extends RequestOptions implements Cloneable {

    /**
     * Caches for the default presets below, filled on the first call of the matching method and
     * reused afterwards. A field that is set to null is rebuilt on the next call.
     */
    public static ImageOptions centerCropOptions;
    public static ImageOptions fitCenterOptions;
    public static ImageOptions dontAnimateOptions;
    public static ImageOptions dontTransformOptions;
    public static ImageOptions circleCropOptions;
    public static ImageOptions presetOptions;
    /**
     * The preset is built once and then autoClone() is applied, so all callers share one instance;
     * modify a clone(), not the returned object.
     */
    @CheckResult
    public static ImageOptions defaultCenterCrop() {
        // The null check runs on every call, but the builder chain runs only once. After that,
        // every caller gets the same autoCloned instance back.
        if (centerCropOptions == null) {
            centerCropOptions =
                    new ImageOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }
    @CheckResult
    public static ImageOptions defaultFitCenter() {
        if (fitCenterOptions == null) {
            fitCenterOptions =
                    new ImageOptions().fitCenter().autoClone();
        }
        return fitCenterOptions;
    }
    @CheckResult
    public static ImageOptions defaultDontAnimate() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions =
                    new ImageOptions().dontAnimate().autoClone();
        }
        return dontAnimateOptions;
    }
    @CheckResult
    public static ImageOptions defaultDontTransform() {
        if (dontTransformOptions == null) {
            dontTransformOptions =
                    new ImageOptions().dontTransform().autoClone();
        }
        return dontTransformOptions;
    }
    @CheckResult
    public static ImageOptions defaultPresetOptions() {
        if (presetOptions == null) {
            // The general preset is built from centerInside, so images are scaled down to fit
            // inside the target and never scaled up.
            presetOptions =
                    new ImageOptions().centerInside().autoClone();
        }
        return presetOptions;
    }
    @CheckResult
    public static ImageOptions defaultCircleCrop() {
        if (circleCropOptions == null) {
            // Like the other presets, circleCrop is applied before autoClone, so the crop is part
            // of the shared instance itself.
            circleCropOptions =
                    new ImageOptions().circleCrop().autoClone();
        }
        return circleCropOptions;
    }
    @CheckResult
    public static ImageOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
        // Unlike the presets, each with factory returns a new instance that is not autoCloned.
        // Callers can keep chaining setters on it, and the changes affect only their own copy.
        return new ImageOptions().encodeFormat(format);
    }
    @CheckResult
    public static ImageOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return new ImageOptions().format(format);
    }
    @CheckResult
    public static ImageOptions withQuality(@IntRange(from = 0L, to = 100L) int quality) {
        // The annotation limits quality to between 0 and 100, the range accepted by Bitmap
        // compression.
        return new ImageOptions().encodeQuality(quality);
    }
    @CheckResult
    public static ImageOptions withFrameTime(@IntRange(from = 0L) long frameTimeMicros) {
        // The time is given in microseconds and picks which video frame to decode. For example,
        // 2000000 means the frame at two seconds.
        return new ImageOptions().frame(frameTimeMicros);
    }
    @CheckResult
    public static ImageOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return new ImageOptions().downsample(strategy);
    }
    @CheckResult
    public static ImageOptions withPlaceholder(@DrawableRes int resId) {
        return new ImageOptions().placeholder(resId);
    }
    @CheckResult
    public static ImageOptions withTimeout(@IntRange(from = 0L) int value) {
        return new ImageOptions().timeout(value);
    }
    @CheckResult
    public static ImageOptions withErrorResource(@DrawableRes int resourceId) {
        return new ImageOptions().error(resourceId);
    }
    @CheckResult
    public static ImageOptions withOverride(@IntRange(from = 0L) int size) {
        // A single size is used for both width and height. For example, withOverride(200) asks for
        // a 200 by 200 target.
        return new ImageOptions().override(size);
    }
    @CheckResult
    public static ImageOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        return new ImageOptions().placeholder(drawable);
    }
    @CheckResult
    public static ImageOptions withErrorDrawable(@Nullable Drawable drawable) {
        return new ImageOptions().error(drawable);
    }
    @CheckResult
    public static ImageOptions withAnimation(boolean state) {
        // The flag is passed to useAnimationPool as it stands. No other animation setting is
        // changed.
        return new ImageOptions().useAnimationPool(state);
    }
    @CheckResult
    public static ImageOptions withTransformation(@NonNull Transformation<Bitmap> transformation) {
        return new ImageOptions().transform(transformation);
    }
    @CheckResult
    public static ImageOptions withSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        // The annotation keeps the multiplier between 0.0 and 1.0. For example, 0.5 requests half
        // the target's width and height.
        return new ImageOptions().sizeMultiplier(multiplier);
    }
    @CheckResult
    public static ImageOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return new ImageOptions().diskCacheStrategy(strategy);
    }
    @CheckResult
    public static ImageOptions withPriority(@NonNull Priority priority) {
        return new ImageOptions().priority(priority);
    }
    @CheckResult
    public static ImageOptions withSize(@IntRange(from = 0L) int width, @IntRange(from = 0L) int height) {
        // Unlike withOverride, the two dimensions can differ. For example, 300 by 150 loads a wide
        // target.
        return new ImageOptions().override(width, height);
    }
    @CheckResult
    public static ImageOptions withSignature(@NonNull Key signature) {
        return new ImageOptions().signature(signature);
    }
    @CheckResult
    public static <T> ImageOptions withOption(@NonNull Option<T> option, @NonNull T value) {
        // The option and its value must agree in type T, which the generic signature enforces at
        // compile time.
        return new ImageOptions().set(option, value);
    }
    @CheckResult
    public static ImageOptions withResourceClass(@NonNull Class<?> resourceClass) {
        // The resource class limits which decoders Glide may use. For example, Bitmap.class
        // rejects data that decodes only to some other resource type.
        return new ImageOptions().decode(resourceClass);
    }

    /**
     * The overrides below add no behaviour; keep them in step with RequestOptions so that no chained call
     * falls back to the parent type.
     */
    @Override
    @CheckResult
    public final ImageOptions optionalCenterCrop() {
        // Optional transformations are skipped for resource types they cannot handle, so a request
        // does not fail just because centerCrop has no matching transformation.
        return (ImageOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    public final ImageOptions optionalFitCenter() {
        return (ImageOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    public final ImageOptions optionalCenterInside() {
        return (ImageOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    public final ImageOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    public final ImageOptions theme(@Nullable Resources.Theme theme) {
        return (ImageOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    public final ImageOptions skipMemoryCache(boolean skip) {
        return (ImageOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final ImageOptions lock() {
        // After lock, a further setter on this instance throws unless autoClone is also on. Lock
        // shared options only once they are fully configured.
        return (ImageOptions) super.lock();
    }

    @Override
    @CheckResult
    public final ImageOptions optionalCircleCrop() {
        return (ImageOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    public final ImageOptions disallowHardwareConfig() {
        return (ImageOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    public final ImageOptions centerInside() {
        return (ImageOptions) super.centerInside();
    }

    @Override
    @CheckResult
    public final ImageOptions circleCrop() {
        return (ImageOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    public final ImageOptions dontTransform() {
        // Removes the transformations set so far on this instance. Calling a transform afterwards
        // adds new ones again.
        return (ImageOptions) super.dontTransform();
    }

    @Override
    @CheckResult
    public final ImageOptions centerCrop() {
        return (ImageOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    public final ImageOptions fitCenter() {
        return (ImageOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    public final ImageOptions dontAnimate() {
        return (ImageOptions) super.dontAnimate();
    }

    @Override
    public final ImageOptions autoClone() {
        // With autoClone on, the parent routes each later change to clone(). Because clone() is
        // overridden below to return ImageOptions, the cast in every setter still holds for the
        // shared presets.
        return (ImageOptions) super.autoClone();
    }

    @Override
    @CheckResult
    public final ImageOptions placeholder(@Nullable Drawable drawable) {
        return (ImageOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    public final ImageOptions fallback(@Nullable Drawable drawable) {
        return (ImageOptions) super.fallback(drawable);
    }

    @SafeVarargs
    @Override
    @CheckResult
    public final ImageOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // The method must be final for @SafeVarargs to be allowed on an instance method. Passing
        // more than one transformation applies them in the order given.
        return (ImageOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    public final ImageOptions override(@IntRange(from = 0L) int size) {
        return (ImageOptions) super.override(size);
    }

    @Override
    @CheckResult
    public final ImageOptions priority(@NonNull Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    public final ImageOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    public final ImageOptions error(@DrawableRes int resourceId) {
        return (ImageOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    public final ImageOptions placeholder(@DrawableRes int resourceId) {
        return (ImageOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    public final ImageOptions timeout(int value) {
        return (ImageOptions) super.timeout(value);
    }

    @Override
    @CheckResult
    public final ImageOptions clone() {
        // The cast relies on the parent's clone keeping the runtime class, as Object.clone does.
        // The copy is not locked and can be changed freely.
        return (ImageOptions) super.clone();
    }

    @Override
    @CheckResult
    public final <T> ImageOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (ImageOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    public final ImageOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    public final <T> ImageOptions transform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return (ImageOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    public final <T> ImageOptions optionalTransform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return (ImageOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    public final ImageOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    public final ImageOptions onlyRetrieveFromCache(boolean skip) {
        // When set to true, a request that misses every cache fails instead of fetching from the
        // source.
        return (ImageOptions) super.onlyRetrieveFromCache(skip);
    }

    @Override
    @CheckResult
    public final ImageOptions fallback(@DrawableRes int resourceId) {
        return (ImageOptions) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    public final ImageOptions useUnlimitedSourceGeneratorsPool(boolean isTransformationRequired) {
        return (ImageOptions) super.useUnlimitedSourceGeneratorsPool(isTransformationRequired);
    }

    @Override
    @CheckResult
    public final ImageOptions frame(@IntRange(from = 0L) long value) {
        return (ImageOptions) super.frame(value);
    }

    @Override
    @CheckResult
    public final ImageOptions apply(@NonNull RequestOptions o) {
        // Copies the values that are set in o onto this instance. Values set in o replace this
        // instance's own, and values that o leaves unset are kept. The copy is written into this
        // instance, or into a clone if autoClone is on.
        return (ImageOptions) super.apply(o);
    }

    @Override
    @CheckResult
    public final ImageOptions override(int width, int height) {
        // Width and height are applied separately. The one-argument overload above passes the same
        // value for both.
        return (ImageOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    public final ImageOptions signature(@NonNull Key signature) {
        return (ImageOptions) super.signature(signature);
    }

    @Override
    @CheckResult
    public final ImageOptions error(@Nullable Drawable drawable) {
        return (ImageOptions) super.error(drawable);
    }

    @Override
    @CheckResult
    public final ImageOptions useAnimationPool(boolean isLazy) {
        return (ImageOptions) super.useAnimationPool(isLazy);
    }

    @Override
    @CheckResult
    public final ImageOptions decode(@NonNull Class<?> clazz) {
        // The cast works the same way as in the other setters. The decode restriction is stored on
        // this instance, or on a clone when autoClone is enabled.
        return (ImageOptions) super.decode(clazz);
    }

    @Override
    @CheckResult
    public final ImageOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (ImageOptions) super.encodeFormat(compressFormat);
    }

    @Override
    @CheckResult
    public final ImageOptions encodeQuality(@IntRange(from = 0L, to = 100L) int value) {
        // Quality applies only when a Bitmap is encoded, for example when it is written to the
        // disk cache, and it uses the same 0 to 100 range as withQuality.
        return (ImageOptions) super.encodeQuality(value);
    }

    @Override
    @CheckResult
    public final ImageOptions format(@NonNull DecodeFormat format) {
        return (ImageOptions) super.format(format);
    }

    @Override
    @CheckResult
    public final ImageOptions downsample(@NonNull DownsampleStrategy strategy) {
        // The downsample strategy decides how the source is reduced to the requested size before
        // any transformation runs.
        return (ImageOptions) super.downsample(strategy);
    }
}

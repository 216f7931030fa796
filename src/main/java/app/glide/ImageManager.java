/*
 * A Glide request manager that narrows the return type of each builder method to ImageRequest and
 * keeps its stored request options typed as ImageOptions. The request starters all depend on as(),
 * which is overridden here to build an ImageRequest, so the parent's paths end up producing that
 * subclass and the downcasts hold. The default-option setters return this same manager, so
 * configuration calls can be chained without losing the subtype.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageManager extends RequestManager {

    public ImageManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @Override
    public ImageRequest<Bitmap> asBitmap() {
        // The parent builds this request through as(Bitmap.class), which is overridden below, so
        // the object really is an ImageRequest. The other as and load wrappers rely on the same
        // route.
        return (ImageRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @Override
    public ImageRequest<Drawable> asDrawable() {
        return (ImageRequest<Drawable>) super.asDrawable();
    }

    @CheckResult
    @Override
    public ImageRequest<File> asFile() {
        return (ImageRequest<File>) super.asFile();
    }

    @CheckResult
    @Override
    public ImageRequest<GifDrawable> asGif() {
        return (ImageRequest<GifDrawable>) super.asGif();
    }

    @CheckResult
    @Override
    public ImageRequest<File> downloadOnly() {
        return (ImageRequest<File>) super.downloadOnly();
    }

    @CheckResult
    @Override
    public ImageRequest<Drawable> load(@Nullable Object o) {
        return (ImageRequest<Drawable>) super.load(o);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions other) {
        // Stored options are kept as ImageOptions. A plain RequestOptions, for example one holding
        // only a placeholder, is copied by apply onto a fresh ImageOptions before being stored, so
        // later chained edits keep the subclass. An ImageOptions argument is passed through
        // unchanged.
        if (other instanceof ImageOptions) {
            super.setRequestOptions(other);
        } else {
            super.setRequestOptions(new ImageOptions().apply(other));
        }
    }

    @CheckResult
    @Override
    public ImageRequest<File> download(@Nullable Object o) {
        return (ImageRequest<File>) super.download(o);
    }

    @Override
    public ImageManager applyDefaultRequestOptions(RequestOptions options) {
        // Returns this manager, not a copy, so the cast to ImageManager is just a narrowing of the
        // parent's return value.
        return (ImageManager) super.applyDefaultRequestOptions(options);
    }

    @Override
    public ImageManager setDefaultRequestOptions(RequestOptions options) {
        return (ImageManager) super.setDefaultRequestOptions(options);
    }

    /**
     * Every typed request starts here. The new ImageRequest gets the shared Glide instance, this
     * manager and the context from the parent's fields, so a request's lifecycle is tied to
     * whichever manager created it.
     */
    @CheckResult
    @Override
    public <ResourceType> ImageRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // noinspection ConstantConditions
        return new ImageRequest<ResourceType>(
            glide,
            this,
            resourceClass,
            this.context);
    }
}

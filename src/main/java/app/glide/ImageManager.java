package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import e.d.a.h_2;
import e.d.a.m.l;
import e.d.a.p.f_2;

import java.io.File;

/**
 * Request manager that returns ImageRequest and keeps every applied option set as ImageOptions, so
 * later chained calls stay typed.
 */
public class ImageManager extends h_2 {

    public ImageManager(e.d.a.c_2 glide, e.d.a.m.h_2 lifecycle, l treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Each typed entry casts the parent's builder; this holds only while the parent creates
     * builders through a(Class) below.
     */
    @CheckResult
    @Override
    public ImageRequest<Bitmap> a_8() {
        return (ImageRequest<Bitmap>) super.a_8();
    }

    @CheckResult
    @Override
    public ImageRequest<Drawable> b_5() {
        return (ImageRequest<Drawable>) super.b_5();
    }

    @CheckResult
    @Override
    public ImageRequest<File> c_4() {
        return (ImageRequest<File>) super.c_4();
    }

    @CheckResult
    @Override
    public ImageRequest<e.d.a.l.m.g.c_2> d_5() {
        return (ImageRequest<e.d.a.l.m.g.c_2>) super.d_5();
    }

    @CheckResult
    @Override
    public ImageRequest<File> e_4() {
        return (ImageRequest<File>) super.e_4();
    }

    @CheckResult
    @Override
    public ImageRequest<Drawable> b(@Nullable Object o) {
        return (ImageRequest<Drawable>) super.b(o);
    }

    /**
     * Foreign option objects are wrapped in a fresh ImageOptions by merging them into it, so the
     * stored options always have this subclass type and casts elsewhere stay valid.
     */
    @Override
    public void a(@NonNull f_2 other) {
        if (other instanceof ImageOptions) {
            super.a(other);
        } else {
            super.a(new ImageOptions().a(other));
        }
    }

    @CheckResult
    @Override
    public ImageRequest<File> a(@Nullable Object o) {
        return (ImageRequest<File>) super.a(o);
    }

    @Override
    public ImageManager a_6(f_2 options) {
        return (ImageManager) super.a_6(options);
    }

    @Override
    public ImageManager b_4(f_2 options) {
        return (ImageManager) super.b_4(options);
    }

    /**
     * Builds the typed request directly so every as/load call yields ImageRequest.
     */
    @CheckResult
    @Override
    public <ResourceType> ImageRequest<ResourceType> a(Class<ResourceType> resourceClass) {
        // noinspection ConstantConditions
        return new ImageRequest<ResourceType>(
            a_9,
            this,
            resourceClass,
            this.a_13);
    }
}

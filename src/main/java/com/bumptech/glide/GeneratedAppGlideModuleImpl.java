package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brirevan.resource.glide.CustomAppGlideModule;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import app.glide.ImageManager;

/**
 * What Glide's annotation processor writes for the app's @GlideModule, written by hand (no
 * annotation processor runs in this build): Glide 4.8 finds this class by name and builds it with
 * no arguments. Options and components go to CustomAppGlideModule, which registers the ResPath
 * loader ResLoader needs; every RequestManager is built as the app's ImageManager, so
 * ImageLoader.with(..) can hand them out typed.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * The one delegate for all three hooks, so options, loaders and the manifest setting all come
     * from CustomAppGlideModule.
     */
    private final CustomAppGlideModule appGlideModule = new CustomAppGlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // When this returns true, Glide also loads the modules declared in the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // Nothing is excluded, so every manifest module Glide finds is applied.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Every RequestManager Glide creates is an ImageManager, so casting Glide's result
                // to ImageManager always holds.
                return new ImageManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}

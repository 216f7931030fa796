package com.bumptech.glide;

import android.content.Context;

import com.brirevan.resource.glide.CustomAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor writes for the app's @GlideModule, written by hand (no
 * annotation processor runs in this build): Glide 4.8 looks it up by this name and hands its
 * options and components to CustomAppGlideModule, which registers the ResPath loader.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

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
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}

/*
 * Glide ModelLoader and factory that map each ResPath to a LoadData, which pairs a fresh
 * ResCacheKey with a ResDataFetcher. Glide calls Factory.build to get a loader made from the
 * factory's stored context.
 */
package res.safe.load;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Model loader that provides fetching of decrypted image file data to decode.
 *
 */
public class ResModelLoader implements ModelLoader<ResPath, InputStream> {

    public final Context appContext;

    public ResModelLoader(Context context) {
        // Stores the application context so the loader does not hold on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(ResPath model, int width, int height,
            Options options) {
        // A new ResCacheKey per call gives each request its own key.
        return new LoadData<>(new ResCacheKey(model),
                new ResDataFetcher(appContext, model));
    }

    @Override
    public boolean handles(ResPath model) {
        // Accepts every ResPath, empty paths included; those are rejected later by ResDataFetcher.
        return true;
    }

    /**
     * Factory for {@link ResModelLoader}.
     */
    public static class Factory implements ModelLoaderFactory<ResPath, InputStream> {

        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<ResPath, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ResModelLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}

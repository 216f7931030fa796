package app.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The request that ImageManager's loads build (Glide's RequestBuilder under the app's name).
 */
public class ImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only code in app.glide builds these requests.
     */
    ImageRequest(@NonNull Glide glide, @NonNull RequestManager manager, @NonNull Class<TranscodeType> transcodeClass,
                 @NonNull Context context) {
        super(glide, manager, transcodeClass, context);
    }
}

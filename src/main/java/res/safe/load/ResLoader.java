/*
 * Gives callers two ways to show an encrypted image with Glide. loadImg loads a path straight into
 * an ImageView. with() returns a new LoadBuilder whose setters can be chained in any order before
 * one of its into methods starts the request. Both wrap the path in a new ResPath, so Glide picks
 * the decrypting loader for it.
 */
package res.safe.load;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brirevan.log.LogUtil;

import app.meldenia.MeldeNiaInitApi;
import app.res.safe.MeldeNiaUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 加载加密资源封装类
 */
public class ResLoader {

    public static final String TAG = MeldeNiaUtil.withPrefix("MeldeNiaLoad");

    public static String getTag() {
        return TAG;
    }

    /**
     * 加载指定加密路径到ImageView中
     *
     * @param context   {@link Context}
     * @param imgPath   图片路径
     * @param imageView 绑定的ImageView
     */
    public static void loadImg(Context context, String imgPath, ImageView imageView) {
        if (MeldeNiaInitApi.getInstance().isDeleteCache()) {
            LogUtil.d(getTag(), "loadImg: context = [" + context + "], imgPath = [" + imgPath + "]" +
                    ", imageView = [" + imageView + "]");
        }
        // Unlike LoadBuilder.into, there is no empty-path check here: an empty path still reaches
        // Glide and fails inside ResDataFetcher with an "empty path" error.
        Glide.with(context)
                .load(new ResPath(imgPath))
                .into(imageView);
    }

    /**
     * 获取封装类 {@link ResLoader.LoadBuilder}，非单例
     *
     * @return {@link ResLoader.LoadBuilder}
     */
    public static LoadBuilder with(Context context) {
        return new LoadBuilder(context);
    }

    /**
     * 获取封装类 {@link ResLoader.LoadBuilder}，非单例
     *
     * @return {@link ResLoader.LoadBuilder}
     */
    public static LoadBuilder with(Fragment fragment) {
        return new LoadBuilder(fragment);
    }

    /**
     * glide加载封装类。图片是加密的，直接加载是得不到数据的，其数据获取流程如下：
     * 1、当开始加载图片时，会用获取的path新建一个ResPath
     * 2、ResPath 由 {@link ResModelLoader} 加载
     * 3、{@link ResDataFetcher} 获取解密后的文件数据，从而加载到图片。
     */
    public static final class LoadBuilder {

        /**
         * Each constructor sets only one of context and fragment; into prefers fragment if both
         * end up set.
         */
        public Context context;
        public Fragment fragment;
        public String imgPath;
        /**
         * Applied to the request with apply() when non-null.
         */
        public RequestOptions transformation;
        /**
         * Registered with listener() when non-null.
         */
        public RequestListener<Drawable> requestOptions;

        public LoadBuilder(Context context) {
            this.context = context;
        }

        public LoadBuilder(Fragment fragment) {
            this.fragment = fragment;
        }

        public LoadBuilder setImgPath(String imgPath) {
            this.imgPath = imgPath;
            return this;
        }

        public LoadBuilder setTransformation(RequestOptions transformation) {
            this.transformation = transformation;
            return this;
        }

        public LoadBuilder setRequestOptions(RequestListener<Drawable> requestOptions) {
            this.requestOptions = requestOptions;
            return this;
        }

        public void into(ImageView imageView) {
            // Chooses the Glide request manager: the fragment first, then the context, and only
            // then the ImageView's own context, so a builder made with a null context still works
            // when a view is given.
            RequestManager imageManager = null;
            if (fragment != null) {
                imageManager = Glide.with(fragment);
            } else if (context != null) {
                imageManager = Glide.with(context);
            } else if (imageView != null && imageView.getContext() != null) {
                imageManager = Glide.with(imageView.getContext());
            }
            if (imageManager == null) {
                // This check comes before the path check, so a missing owner throws even when the
                // path is empty.
                throw new IllegalArgumentException("context or fragment is null");
            }
            // An empty path is logged and the method returns before any Glide request, leaving the
            // view's current content untouched.
            if (TextUtils.isEmpty(imgPath)) {
                LogUtil.e(getTag(), "loadImg: imgPath null");
                return;
            }
            RequestBuilder<Drawable> drawableRequestBuilder = imageManager
                    .load(new ResPath(imgPath));

            if (transformation != null) {
                drawableRequestBuilder.apply(transformation);
            }

            if (requestOptions != null) {
                drawableRequestBuilder.listener(requestOptions);
            }

            // Starts the load; decryption happens later in ResDataFetcher.
            drawableRequestBuilder.into(imageView);
        }

        public void into(SimpleTarget<Drawable> simpleTarget) {
            // The target is checked first. Unlike the ImageView form there is no fallback owner,
            // so fragment or context must be set.
            if (simpleTarget == null) {
                throw new IllegalArgumentException("simpleTarget is null");
            }
            RequestManager imageManager = null;
            if (fragment != null) {
                imageManager = Glide.with(fragment);
            } else if (context != null) {
                imageManager = Glide.with(context);
            }
            if (imageManager == null) {
                throw new IllegalArgumentException("context or fragment is null");
            }
            if (TextUtils.isEmpty(imgPath)) {
                LogUtil.e(getTag(), "loadImg: imgPath null");
                return;
            }
            RequestBuilder<Drawable> drawableRequestBuilder = imageManager
                    .load(new ResPath(imgPath));

            if (transformation != null) {
                drawableRequestBuilder.apply(transformation);
            }

            if (requestOptions != null) {
                drawableRequestBuilder.listener(requestOptions);
            }

            // Delivers the decoded Drawable to the target instead of to a view.
            drawableRequestBuilder.into(simpleTarget);
        }

    }
}

/*
 * Builds chat bubble backgrounds and applies bubble dress-ups to bubble views. Two Observable
 * factories load nine-patch images from a bubble directory on the io scheduler and deliver on the
 * main thread. One delivers a single unpressed drawable; the other delivers a StateListDrawable
 * pairing the pressed and unpressed images. setDressBubble picks one of four static renderer
 * strategies from the show type and the bubble's movement type. Before delegating it tags the
 * content view, and it clears the four corner views before a static renderer runs. The cache
 * helpers read and write SVGA entities in the shared DressCache.
 */
package app.dress.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;

import com.brirevan.dress.bean.DbBubble;
import com.brirevan.log.LogUtil;

import app.dress.DressIds;
import app.dress.DressInitApi;
import dress.client.DressCache;
import app.dress.constant.DressConstants;
import bubble.strategy.BubbleStrategy;
import bubble.strategy.BubbleViewHolder;
import bubble.strategy.DynamicBubbleStrategy;
import bubble.strategy.DynamicVoiceBubbleStrategy;
import bubble.strategy.NormalBubbleStrategy;
import bubble.strategy.NormalVoiceBubbleStrategy;
import dress.util.DressSourceUtil;
import app.meldenia.MeldeNiaManager;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 聊天气泡装扮管理
 */
public class BubbleDressManager {

    public static final String TAG = DressSourceUtil.buildTag("BubbleDressManager");
    public static String getTag() {
        return TAG;
    }

    /**
     * Each renderer is a single static instance shared by every caller and thread, so any state a
     * renderer keeps is shared by all bubble views it draws.
     */
    public static DynamicBubbleStrategy dynamicRenderer = new DynamicBubbleStrategy();
    public static NormalBubbleStrategy normalRenderer = new NormalBubbleStrategy();
    public static BubbleStrategy dynamicVoiceRenderer = new DynamicVoiceBubbleStrategy();
    public static BubbleStrategy normalVoiceRenderer = new NormalVoiceBubbleStrategy();

    /**
     * 创建不按下气泡的drawable
     *
     * @param type 0代表左侧的气泡,  1代表右侧的气泡
     * @param bubbleDir 气泡图片路径
     */
    public static synchronized Observable<Drawable> createBubbleNotClickDrawable(
            final Context context, final int type, final String bubbleDir) {
        // The drawable is built inside the callable, so file loading happens when the stream is
        // subscribed, on the scheduler passed to subscribeOn(), and the result goes to the one passed
        // to observeOn().
        return Observable.fromCallable((Callable<Drawable>) new Func0<Drawable>() {
            @Override
            public Drawable call() {
                Drawable voiceNotClickDrawable;
                LogUtil.d(getTag(), "createBubbleNotClickDrawable bubbleDir: " + DressSourceUtil.stripRootPath(bubbleDir) + ", type: " + type);
                // Type 0 loads the left image and 1 the right. Any other value throws inside
                // call(), so fromCallable delivers the exception to subscribers through onError
                // rather than when this method is called.
                switch (type) {
                    case 0:
                        NinePatchDrawable leftDefaultBubble = loadBubblePatch(context, bubbleDir, DressConstants.VoiceBubbleAsset.LEFT_VOICE_DEFAULT_9);
                        if (leftDefaultBubble == null) {
                            // RxJava 1 emits a null as an ordinary item, so when the image file
                            // cannot be loaded, subscribers receive a null drawable rather than an
                            // error.
                            return null;
                        }
                        voiceNotClickDrawable = leftDefaultBubble;
                        break;
                    case 1:
                        NinePatchDrawable rightDefaultBubble = loadBubblePatch(context, bubbleDir, DressConstants.VoiceBubbleAsset.RIGHT_VOICE_DEFAULT_9);
                        if (rightDefaultBubble == null) {
                            return null;
                        }
                        voiceNotClickDrawable = rightDefaultBubble;
                        break;
                    default:
                        throw new IllegalArgumentException("type error");
                }
                return voiceNotClickDrawable;
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Delegates to loadNinePatch: the second argument is the bubble directory and the third is the
     * file name inside it.
     */
    public static NinePatchDrawable loadBubblePatch(Context context, String defaultBubble, String defaultVoiceBubble) {
        return loadNinePatch(context, defaultBubble, defaultVoiceBubble);
    }

    /**
     * 创建带按下状态的气泡drawable
     *
     * @param type 0代表左侧的气泡,  1代表右侧的气泡
     * @param bubbleDir 气泡图片路径
     */
    public static synchronized Observable<Drawable> createBubbleDrawable(
            final Context context, final int type, final String bubbleDir) {
        // Both the pressed and unpressed images for the chosen side are loaded on the io
        // scheduler. The result is delivered on the main thread once the Observable is subscribed.
        return Observable
                .fromCallable((Callable<Drawable>) new Func0<Drawable>() {
                    @Override
                    public Drawable call() {
                        LogUtil.d(getTag(), "bubbleDir: " + DressSourceUtil.stripRootPath(bubbleDir) + ", type: " + type);
                        NinePatchDrawable defaultBubble;
                        NinePatchDrawable clickBubble;
                        switch (type) {
                            case 0:
                                defaultBubble = loadBubblePatch(context, bubbleDir, DressConstants.VoiceBubbleAsset.LEFT_VOICE_DEFAULT_9);
                                clickBubble = loadBubblePatch(context, bubbleDir, DressConstants.VoiceBubbleAsset.LEFT_VOICE_CLICK_9);
                                break;
                            case 1:
                                defaultBubble = loadBubblePatch(context, bubbleDir, DressConstants.VoiceBubbleAsset.RIGHT_VOICE_DEFAULT_9);
                                clickBubble = loadBubblePatch(context, bubbleDir, DressConstants.VoiceBubbleAsset.RIGHT_VOICE_CLICK_9);
                                break;
                            default:
                                throw new IllegalArgumentException("type error");
                        }
                        // Both images are required. If either file is missing the item is null, so
                        // a drawable holding only one of the two states is never built.
                        if (clickBubble == null || defaultBubble == null) {
                            return null;
                        }
                        StateListDrawable voiceDrawable = new StateListDrawable();
                        // The pressed entry and its negated (not pressed) entry cover every view
                        // state between them. The view therefore always shows one of the two
                        // images.
                        voiceDrawable.addState(new int[]{android.R.attr.state_pressed}, clickBubble);
                        voiceDrawable.addState(new int[]{-android.R.attr.state_pressed}, defaultBubble);
                        // The extra log line is written only when DressInitApi reports debug mode.
                        if (DressInitApi.getInstance().isDebug()) {
                            LogUtil.i(getTag(), "StateListDrawable: " + voiceDrawable
                                    + ", clickBubble: " + clickBubble + ", defaultBubble: " + defaultBubble);
                        }
                        return voiceDrawable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加载9.png的bitmap, 转换成{@link NinePatchDrawable}
     *
     * @param defaultBubble             气泡图片目录
     * @param defaultVoiceBubble        气泡9.png图片名字
     */
    public static NinePatchDrawable loadNinePatch(Context context, String defaultBubble,
            String defaultVoiceBubble) {
        // Loads the file named by the third argument from the directory in the second. A null
        // bitmap is logged with the root-stripped path and turned into a null result.
        Bitmap bmp = MeldeNiaManager.getInstance().loadBitmapFromDir(defaultBubble, defaultVoiceBubble);
        if (bmp == null) {
            LogUtil.e(TAG, "createNinePatch bmp is null: path = ["
                    + DressSourceUtil.stripRootPath(defaultBubble)
                    + "], fileName = [" + defaultVoiceBubble + "]");
            return null;
        }
        // The stretch regions come from the bitmap's own nine-patch chunk. Padding starts as an
        // empty Rect and no source name is given.
        return new NinePatchDrawable(context.getResources(), bmp, bmp.getNinePatchChunk(), new Rect(), null);
    }


    /**
     * 按 key 缓存气泡资源
     *
     * @param speakCallback  要缓存的对象
     */
    public static void putCachedDrawable(@NonNull String cacheKey, @NonNull SVGAVideoEntity speakCallback) {
        // Writes to the shared DressCache; getCachedDrawable reads back from the same store under
        // the same key string.
        DressCache.getDressCache().put(cacheKey, speakCallback);
    }

    public static SVGAVideoEntity getCachedDrawable(@NonNull String cacheKey) {
        return DressCache.getDressCache().get(cacheKey);
    }

    /**
     * 设置气泡
     * @param context        context
     * @param bubble         气泡对象
     * @param showBubbleView 气泡视图
     * @param isLeftSide     是否是左边气泡
     * @param showType       消息列表类型
     * @param needClearCache 清空缓存
     */
    public static void setDressBubble(@NonNull Context context,
            @NonNull DbBubble bubble,
            @NonNull BubbleViewHolder showBubbleView,
            boolean isLeftSide,
            int showType,
            boolean needClearCache) {
        // Returns without any logging of the bubble and without touching any view when no holder
        // is given.
        if (showBubbleView == null) {
            LogUtil.e(TAG, "setDressBubble: showBubbleView is null");
            return;
        }
        int movementType = bubble.getMovementType();
        String bubbleId = bubble.getBubbleId();
        LogUtil.d(TAG, "setDressBubble: bubbleId = [" + bubbleId + "], showType = ["+ showType + "], movementType = [" + movementType + "]");
        // movementType 2 picks the dynamic renderer and clears the content view's bubble tag; any
        // other movementType picks the static renderer. For example, showType 100 with
        // movementType 1 tags the content view with the source path, clears the corners and calls
        // normalVoiceRenderer.
        if (showType == DressConstants.ShowType.SHOW_101) {
            if (movementType == 2) {
                // movementType 为 2 时清空 tag
                showBubbleView.getContentView().setTag(DressIds.DressKeys.bubble_key, "");
                dynamicRenderer.applyBubble(context, bubble, showBubbleView, isLeftSide, needClearCache);
            } else {
                // 其他类型记录资源路径, 并先清空四角视图
                showBubbleView.getContentView().setTag(DressIds.DressKeys.bubble_key, bubble.getSourcePath());
                // Corner images left on this holder by an earlier bubble are removed before the
                // static renderer draws.
                clearBubbleViews(showBubbleView);
                normalRenderer.applyBubble(context, bubble, showBubbleView, isLeftSide, needClearCache);
            }
        } else if (showType == DressConstants.ShowType.SHOW_100) {
            if (movementType == 2) {
                showBubbleView.getContentView().setTag(DressIds.DressKeys.bubble_key, "");
                dynamicVoiceRenderer.applyBubble(context, bubble, showBubbleView, isLeftSide, needClearCache);
            } else {
                showBubbleView.getContentView().setTag(DressIds.DressKeys.bubble_key, bubble.getSourcePath());
                clearBubbleViews(showBubbleView);
                normalVoiceRenderer.applyBubble(context, bubble, showBubbleView, isLeftSide, needClearCache);
            }
        } else if (showType == DressConstants.ShowType.SHOW_141) {
            if (movementType == 2) {
                showBubbleView.getContentView().setTag(DressIds.DressKeys.bubble_key, "");
                dynamicRenderer.applyBubble(context, bubble, showBubbleView, isLeftSide, needClearCache);
            } else {
                showBubbleView.getContentView().setTag(DressIds.DressKeys.bubble_key, bubble.getSourcePath());
                clearBubbleViews(showBubbleView);
                normalRenderer.applyBubble(context, bubble, showBubbleView, isLeftSide, needClearCache);
            }
        }
    }

    /**
     * 清空状态的view
     * @param bubbleViews 气泡视图
     */
    public static void clearBubbleViews(BubbleViewHolder bubbleViews) {
        // Each of the four corner views loses both its image and its bubble_key tag.
        if (bubbleViews == null) {
            return;
        }
        bubbleViews.getLeftTopView().setImageDrawable(null);
        bubbleViews.getLeftBottomView().setImageDrawable(null);
        bubbleViews.getRightTopView().setImageDrawable(null);
        bubbleViews.getRightBottomView().setImageDrawable(null);

        // Corner tags are reset to null, while setDressBubble sets the content view's tag to an
        // empty string for dynamic bubbles.
        bubbleViews.getLeftTopView().setTag(DressIds.DressKeys.bubble_key, null);
        bubbleViews.getLeftBottomView().setTag(DressIds.DressKeys.bubble_key, null);
        bubbleViews.getRightTopView().setTag(DressIds.DressKeys.bubble_key, null);
        bubbleViews.getRightBottomView().setTag(DressIds.DressKeys.bubble_key, null);
    }


}

/*
 * Shared animation logic for the dynamic bubble strategies. Each corner setter picks an SVGA asset
 * under the bubble's dynamic source path, mirrors the view for a right-side bubble, and then
 * either clears the view or passes the path to setDressBubble. setDressBubble tags the view with
 * the path and plays a cached entity at once. Otherwise it posts loadDressSvg to DressHandlerUtil,
 * which opens the file through MeldeNiaManager, parses it, caches it and plays it only if the
 * view's tag still matches. playSvg sizes the view to the animation and starts or stops it.
 */
package bubble.strategy;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.dress.DressIds;
import app.dress.manager.BubbleDressManager;
import dress.util.DressHandlerUtil;
import dress.util.DressSourceUtil;
import app.res.safe.IoUtil;
import app.meldenia.MeldeNiaManager;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.brirevan.dress.bean.DbBubble;
import com.brirevan.log.LogUtil;


import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 泡泡抽象策略类
 * 定义泡泡相关方法
 * 抽取动态泡泡共性逻辑
 */
public abstract class AbstractBubbleStrategy implements BubbleStrategy {

    /**
     * Loop count for freshly parsed animations. Subclasses overwrite it from the bubble's carousel
     * number before calling the corner setters. It is read when the asynchronous parse completes,
     * not when the load is requested, and playSvg caps it at 2.
     */
    public int loopCount = DEFAULT_LOOP_COUNT;

    /**
     * Tag for every log line written by the shared methods; each subclass returns its own TAG.
     */
    public abstract String getLogTag();

    /**
     * 设置左上角默认气泡
     *
     * @param hasBaseBubble 是否存在基础气泡，不存在时清空控件
     * @param isLeft        为false时水平翻转并改用对侧素材
     * @param skipPlay      跳过播放
     */
    public void setLeftTopBubble(@NonNull Context context, SVGAImageView leftTopView,
        DbBubble bubble, boolean hasBaseBubble, boolean isLeft, boolean skipPlay) {
        if (leftTopView == null) {
            LogUtil.d(getLogTag(), "setDynamicBubbleLeftTop: imageView null");
            return;
        }
        // For a right-side bubble (isLeft false) the view gets scaleX -1 and loads
        // bg_voice_default_right_top.svga instead, so the opposite asset appears mirrored in this
        // slot.
        String dressPath = bubble.getDynamicSourcePath() + "bg_voice_default_left_top.svga";
        // A recycled view may have been mirrored for a right bubble before.
        leftTopView.setScaleX(1f);
        if(!isLeft){
            leftTopView.setScaleX(-1f);
            dressPath = bubble.getDynamicSourcePath() + "bg_voice_default_right_top.svga";
        }
        // Without a base bubble the corner is emptied, so a recycled view does not keep an earlier
        // animation.
        if (hasBaseBubble) {
            setDressBubble(context, dressPath, leftTopView, skipPlay);
        } else {
            leftTopView.setImageDrawable(null);
        }
    }

    /**
     * 设置右下角默认气泡
     *
     * @param hasBaseBubble   是否存在基础气泡，不存在时清空控件
     * @param isLeft          为false时水平翻转并改用对侧素材
     * @param skipPlay        跳过播放
     */
    public void setRightBottomBubble(@NonNull Context context, SVGAImageView rightBottomView,
            DbBubble bubble, boolean hasBaseBubble, boolean isLeft, boolean skipPlay) {
        if (rightBottomView == null) {
            LogUtil.d(getLogTag(), "setDynamicBubbleRightBottom: imageView null");
            return;
        }
        // Same pattern as setLeftTopBubble: when isLeft is false the view flips and takes the
        // left-bottom asset.
        String dressPath = bubble.getDynamicSourcePath() + "bg_voice_default_right_bottom.svga";
        rightBottomView.setScaleX(1f);
        if(!isLeft){
            rightBottomView.setScaleX(-1f);
            dressPath = bubble.getDynamicSourcePath() + "bg_voice_default_left_bottom.svga";
        }
        if (hasBaseBubble) {
            setDressBubble(context, dressPath, rightBottomView, skipPlay);
        } else {
            rightBottomView.setImageDrawable(null);
        }
    }

    /**
     * 设置右上角默认气泡
     *
     * @param hasBaseBubble 是否存在基础气泡，不存在时清空控件
     * @param isLeft        为false时水平翻转并改用对侧素材
     * @param skipPlay      跳过播放
     */
    public void setRightTopBubble(@NonNull Context context, SVGAImageView rightTopView,
            DbBubble bubble, boolean hasBaseBubble, boolean isLeft, boolean skipPlay) {
        if (rightTopView == null) {
            LogUtil.d(getLogTag(), "setDynamicBubbleRightTop: imageView null");
            return;
        }
        // When isLeft is false the view flips and takes the left-top asset.
        String dressPath = bubble.getDynamicSourcePath() + "bg_voice_default_right_top.svga";
        rightTopView.setScaleX(1f);
        if(!isLeft){
            rightTopView.setScaleX(-1f);
            dressPath = bubble.getDynamicSourcePath() + "bg_voice_default_left_top.svga";
        }
        if (hasBaseBubble) {
            setDressBubble(context, dressPath, rightTopView, skipPlay);
        } else {
            rightTopView.setImageDrawable(null);
        }
    }

    /**
     * 设置左下角默认气泡
     *
     * @param hasBaseBubble   是否存在基础气泡，不存在时清空控件
     * @param isLeft          为false时水平翻转并改用对侧素材
     * @param skipPlay        跳过播放
     */
    public void setLeftBottomBubble(@NonNull Context context,
        SVGAImageView leftBottomView, DbBubble bubble, boolean hasBaseBubble, boolean isLeft,
        boolean skipPlay) {
        if (leftBottomView == null) {
            LogUtil.d(getLogTag(), "setDynamicBubbleLeftBottom: imageView null");
            return;
        }
        // When isLeft is false the view flips and takes the right-bottom asset.
        String dressPath = bubble.getDynamicSourcePath() + "bg_voice_default_left_bottom.svga";
        leftBottomView.setScaleX(1f);
        if(!isLeft){
            leftBottomView.setScaleX(-1f);
            dressPath = bubble.getDynamicSourcePath() + "bg_voice_default_right_bottom.svga";
        }
        if (hasBaseBubble) {
            setDressBubble(context, dressPath, leftBottomView, skipPlay);
        } else {
            leftBottomView.setImageDrawable(null);
        }
    }

    /**
     * 异步加载对应展示控件中动态的svga图片
     *
     * @param context    context
     * @param dressPath  dressPath
     * @param imageView  imageView
     * @param skipPlay   skipPlay
     */
    private void loadDressSvg(Context context, String dressPath, SVGAImageView imageView,
        boolean skipPlay) {
        // Runs inside the task that setDressBubble posts to DressHandlerUtil. The path is split
        // into parent directory and file name for decryptFile. A null descriptor is logged as a
        // missing file, and the view keeps its current drawable.
        File file = new File(dressPath);
        ParcelFileDescriptor pfd = MeldeNiaManager.getInstance().decryptFile(file.getParent(),file.getName());
        if(pfd == null){
            LogUtil.i(getLogTag(), "asyncLoadBubbleDress file not exit , filePath = " + DressSourceUtil.stripRootPath(dressPath));
            return;
        }
        SVGAParser parser = new SVGAParser(context);
        LogUtil.i(getLogTag(), "setDressBubbleWithSvg dressPath:" + DressSourceUtil.stripRootPath(dressPath));
        try {
            // The stream reads through the descriptor. Success, the parser error callback and a
            // thrown exception each close pfd as well.
            InputStream con = new FileInputStream(pfd.getFileDescriptor());
            parser.decodeFromInputStream(con, dressPath, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity drawable) {
                    // Caching happens before the tag check, so a stale result still serves the
                    // next request for the same path from cache.
                    BubbleDressManager.putCachedDrawable(dressPath, drawable);
                    // setDressBubble stored the requested path under this key. If the view has
                    // since been bound to another path, this result is not played.
                    Object loadFlag = imageView.getTag(DressIds.DressKeys.bubble_key);
                    if (!dressPath.equals(loadFlag)) {
                        LogUtil.w(getLogTag(), "当前SVGAImageView持有的TAG值与需加载的值不一致，不做加载 "
                                + " loadFlag value：" + loadFlag
                                + "  load value:" + DressSourceUtil.stripRootPath(dressPath));
                        // The descriptor is closed before this early return.
                        IoUtil.closeQuietly(pfd);
                        return;
                    }
                    // 播放svg
                    playSvg(drawable, imageView, skipPlay, loopCount);
                    //释放资源
                    IoUtil.closeQuietly(pfd);
                }

                @Override
                public void onError() {
                    LogUtil.i(getLogTag(), "SVGAParser Error");
                    // A parse failure clears the view without checking its tag.
                    imageView.setImageDrawable(null);
                    IoUtil.closeQuietly(pfd);
                }
            }, true);
        } catch (Exception e) {
            // Exceptions while starting the decode release the descriptor and leave the view
            // unchanged.
            IoUtil.closeQuietly(pfd);
            LogUtil.i(getLogTag(), "SVGAParser Error ：" , e);
        }
    }

    /**
     * 设置动画气泡
     *
     * @param dressPath 素材路径
     * @param skipPlay  跳过播放
     */
    private void setDressBubble(Context context, final String dressPath, final SVGAImageView imageView, boolean skipPlay) {
        if (TextUtils.isEmpty(dressPath) || imageView == null) {
            LogUtil.d(getLogTag(), "setDressBubbleWithSvg: imageView or filePath null");
            return;
        }
        // The tag is set before either branch so it always names the latest request; an older
        // async load then sees a mismatch and does not play.
        imageView.setTag(DressIds.DressKeys.bubble_key, dressPath);
        SVGAVideoEntity drawable = BubbleDressManager.getCachedDrawable(dressPath);
        // A cached entity plays at once on the calling thread; otherwise parsing and playback
        // happen later in the parser callback.
        if (drawable != null) {
            LogUtil.i(getLogTag(), "setDressBubbleWithSvg hit cache:" + DressSourceUtil.stripRootPath(dressPath));
            // Cache hits play with SINGLE_LOOP_COUNT, while fresh parses use loopCount.
            playSvg(drawable, imageView, skipPlay, SINGLE_LOOP_COUNT);
        } else {
            // 子线程 加载dress 图片
            DressHandlerUtil.post(() -> loadDressSvg(context, dressPath, imageView, skipPlay));
        }
    }

    /**
     * 播放svga动画
     *
     * @param loopCount 播放次数
     * @param drawable  解析出的svga数据
     * @param imageView SVGAImageView
     * @param skipPlay  是否跳过播放
     */
    private void playSvg(@NonNull SVGAVideoEntity drawable, @NonNull SVGAImageView imageView, boolean skipPlay, int loopCount) {
        // Counts above 2 are capped: 5 becomes 2; 1 stays 1, and values at or below 2 pass through
        // unchanged.
        int realLoopCount = loopCount > 2 ? 2 : loopCount;
        SVGADrawable svgaDrawable = new SVGADrawable(drawable);
        // The view's existing layout params are resized to the animation size truncated to int,
        // e.g. 120.7 x 48.0 becomes 120 x 48. The view must already have layout params.
        int width = (int) drawable.getVideoSize().getWidth();
        int height = (int) drawable.getVideoSize().getHeight();
        LogUtil.i(getLogTag(), "width:" + width + " height:" + height+", realLoopCount = " + realLoopCount);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(svgaDrawable);
        //播放次数
        imageView.setLoops(realLoopCount);
        // With skipPlay the drawable, size and loop count are still applied, but stopAnimation is
        // called instead of startAnimation.
        if (skipPlay) {
            LogUtil.i(getLogTag(), "跳过播放");
            imageView.stopAnimation();
        } else {
            imageView.startAnimation();
        }
    }
}

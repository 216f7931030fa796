/*
 * Keeps the head pendant records of watches in memory by watch id and shows a watch's pendant on
 * an SVGAImageView. setHeadDress tags the view with the watch id, then on a background thread
 * resolves the pendant file through getHeadUrl. It then decodes a PNG, reuses or parses an SVGA
 * movie, or clears the view. show posts the result to the main thread and drops it if the view's
 * tag has changed since. The cache map is guarded by this object's lock, which the synchronized
 * methods hold and the background reader takes explicitly.
 */
package app.dress.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.brirevan.dress.bean.DbHead;
import com.brirevan.log.LogUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.dress.DressIds;
import app.dress.constant.DressConstants;
import app.meldenia.MeldeNiaManager;
import app.res.safe.IoUtil;
import dress.client.DressCache;
import dress.util.DressHandlerUtil;
import dress.util.DressSourceUtil;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 头像挂件装扮管理: 好友头像挂件缓存 (watchId -> DbHead), 以及把挂件显示到 SVGAImageView.
 */
public class DressCacheManager {

    public static final String TAG = DressSourceUtil.buildTag("DressCacheManager");

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built manager to other
     * threads.
     */
    public static volatile DressCacheManager instance;

    public final HashMap<String, DbHead> headCache = new HashMap<>();

    public static DressCacheManager getInstance() {
        if (instance == null) {
            synchronized (DressCacheManager.class) {
                if (instance == null) {
                    instance = new DressCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 重置头像挂件缓存; a null map leaves the cache unchanged.
     */
    public synchronized void replaceDressCache(HashMap<String, DbHead> headMap) {
        // Clears only when a new map is given, so a null map keeps the old heads; updateDressCache
        // runs under the same reentrant lock.
        if (headMap != null) {
            headCache.clear();
            updateDressCache(headMap);
        }
    }

    /**
     * 更新头像挂件缓存, keeping the heads of other watches.
     */
    public synchronized void updateDressCache(HashMap<String, DbHead> headMap) {
        if (headMap == null) {
            return;
        }
        for (Map.Entry<String, DbHead> entry : headMap.entrySet()) {
            // Entries with null heads are skipped, so they neither add nor remove a cached head.
            if (entry.getValue() != null) {
                headCache.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 头像挂件文件路径: the dynamic pendant if stored, else the static one; "" when the watch wears
     * none.
     */
    public synchronized String getHeadUrl(String watchId) {
        DbHead head = TextUtils.isEmpty(watchId) ? null : headCache.get(watchId);
        if (head == null || TextUtils.isEmpty(head.getSourcePath())) {
            return "";
        }
        MeldeNiaManager meldeNia = MeldeNiaManager.getInstance();
        // The SVGA pendant is checked before the PNG, so a head that stores both shows the
        // animated one. The result is the source path with the asset name appended directly.
        for (String name : new String[]{DressConstants.HeadPendantAsset.BG_HEAD_PENDANT_SVGA,
                DressConstants.HeadPendantAsset.BG_HEAD_PENDANT_PNG}) {
            if (meldeNia.isResFileExistAt(head.getSourcePath(), name)) {
                return head.getSourcePath() + name;
            }
        }
        return "";
    }

    /**
     * 列表中显示好友头像挂件.
     */
    public void loadDress(Context context, String watchId, SVGAImageView headView) {
        setHeadDress(context, watchId, headView);
    }

    /**
     * 显示自己的头像挂件.
     */
    public void loadHeadDress(Context context, String watchId, SVGAImageView headView) {
        setHeadDress(context, watchId, headView);
    }

    /**
     * 显示 watchId 的头像挂件: files are read off the main thread; the view's tag holds the path it
     * should show, so a recycled view drops a late result.
     */
    public void setHeadDress(Context context, String watchId, SVGAImageView headView) {
        if (headView == null) {
            LogUtil.w(TAG, "setHeadDress: headView null");
            return;
        }
        // The tag is the watch id, and show compares against it, so a later call for another watch
        // on the same view wins.
        headView.setTag(DressIds.DressKeys.head_key, watchId);
        DressHandlerUtil.runOnBackground(() -> {
            String headUrl = getHeadUrl(watchId);
            DbHead head;
            synchronized (this) {
                // Read again under the lock because this runnable runs outside the synchronized
                // methods; loadSvga takes its loop count and source path from this head.
                head = headCache.get(watchId);
            }
            LogUtil.d(TAG, "setHeadDress: watchId = [" + watchId + "], headUrl = [" + DressSourceUtil.stripRootPath(headUrl) + "]");
            if (TextUtils.isEmpty(headUrl)) {
                show(headView, watchId, null, null, 0);
            } else if (headUrl.endsWith(DressConstants.HeadPendantAsset.BG_HEAD_PENDANT_PNG)) {
                show(headView, watchId, MeldeNiaManager.getInstance().loadBitmap(headUrl), null, 0);
            } else {
                loadSvga(context, headView, watchId, head, headUrl);
            }
        }, true);
    }

    private void loadSvga(Context context, SVGAImageView headView, String watchId, DbHead head, String headUrl) {
        // The loop count comes from the head record and is passed to show for both cached and
        // freshly parsed movies.
        int loops = head.getCarouseNum();
        // Parsed movies are cached by file path, so a second view of the same pendant skips
        // decryptFile and parsing.
        SVGAVideoEntity cached = DressCache.getDressCache().get(headUrl);
        if (cached != null) {
            show(headView, watchId, null, cached, loops);
            return;
        }
        ParcelFileDescriptor pfd = MeldeNiaManager.getInstance().decryptFile(head.getSourcePath(),
                DressConstants.HeadPendantAsset.BG_HEAD_PENDANT_SVGA);
        // Without a descriptor from decryptFile, the view is cleared.
        if (pfd == null) {
            show(headView, watchId, null, null, 0);
            return;
        }
        new SVGAParser(context).decodeFromInputStream(new FileInputStream(pfd.getFileDescriptor()), headUrl,
                new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        DressCache.getDressCache().put(headUrl, videoItem);
                        show(headView, watchId, null, videoItem, loops);
                        // The descriptor is closed only after the parser reports back, on both
                        // success and error, because the stream reads from it.
                        IoUtil.closeQuietly(pfd);
                    }

                    @Override
                    public void onError() {
                        LogUtil.w(TAG, "setHeadDress: parse error " + DressSourceUtil.stripRootPath(headUrl));
                        show(headView, watchId, null, null, 0);
                        IoUtil.closeQuietly(pfd);
                    }
                }, true);
    }

    /**
     * Shows the bitmap, or plays the movie {@code loops} times (0 = endlessly), or clears the view
     * when both are null.
     */
    private void show(SVGAImageView headView, String watchId, Bitmap bitmap, SVGAVideoEntity movie, int loops) {
        DressHandlerUtil.runOnMainThread(() -> {
            // A view reused for another watch since this request started keeps its newer content.
            if (!TextUtils.equals(watchId, (String) headView.getTag(DressIds.DressKeys.head_key))) {
                return;
            }
            // Stops any running animation before the view switches content; a null bitmap with no
            // movie clears the image.
            headView.stopAnimation();
            if (movie != null) {
                headView.setImageDrawable(new SVGADrawable(movie));
                headView.setLoops(loops);
                headView.startAnimation();
            } else {
                headView.setImageBitmap(bitmap);
            }
        });
    }
}

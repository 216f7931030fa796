/*
 * Draws nickname backgrounds by setting a bitmap shader on a TextView's paint. Nickname dress-ups
 * are held in DressCache's nickname cache, keyed by watchId. updateNicknameCache merges new
 * entries into that cache and replaceNicknameCache resets it. setNickname looks up the entry and
 * keeps a list of SHADER_SLOTS shaders per nickname id in the shader cache, choosing a slot from
 * the list position. It reuses a cached shader or loads the bitmap on the io scheduler, stores the
 * new shader in its slot and applies it on the main thread. The shader is applied only if the view
 * still carries the same nickname id.
 */
package app.dress.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.TextView;

import com.brirevan.dress.bean.DbNickname;
import com.brirevan.log.LogUtil;

import app.dress.DressIds;
import app.dress.DressInitApi;
import dress.client.DressCache;
import app.dress.constant.DressConstants;
import dress.util.DressSourceUtil;
import app.meldenia.MeldeNiaManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 个人昵称装扮管理
 */
public class NicknameDressManager {

    public static final String TAG = DressSourceUtil.buildTag("NickNameDressManager");

    public static String getTag() {
        return TAG;
    }

    /**
     * 每个昵称缓存的 Shader 数量
     */
    public static final int SHADER_SLOTS = 4;

    public static void applyShaderToView(TextView textView, Shader shader) {
        applyShader(textView, shader);
    }

    /**
     * A null view is ignored. A null shader removes the background from the paint. invalidate() is
     * called only when a non-null shader is set.
     */
    public static void applyShader(TextView view, Shader shader) {
        if (view == null){
            return;
        }
        view.getPaint().setShader(shader);
        if (shader != null) {
            view.invalidate();
        }
    }


    /**
     * The class lock covers only the synchronous part of this method. The bitmap load and the slot
     * write run later on an io thread.
     */
    public synchronized static void setNickname(String watchId, TextView textView, int position) {
        // position must be non-negative for the list index to be valid; for example, position 6
        // gives slot 2.
        int shaderPos = position % SHADER_SLOTS;
        HashMap shaderHashMap = DressCache.getShaderCache();
        DbNickname dbNickname = (DbNickname) DressCache.getNicknameCache().get(watchId);
        LogUtil.d(TAG, "setNickname: dbNickname = [" + dbNickname + "], watchId = [" + watchId + "]");
        if (dbNickname != null) {
            List shaderList = (List) shaderHashMap.get(dbNickname.getId());
            // On the first call for a nickname id, the list is filled with four nulls so that get
            // and set by slot index work before any shader exists.
            if (shaderList == null) {
                shaderList = new ArrayList(SHADER_SLOTS);
                for (int i = 0; i < SHADER_SLOTS; i++) {
                    shaderList.add(null);
                }
                shaderHashMap.put(dbNickname.getId(), shaderList);
            }
            final List finalShaderList = shaderList;
            // The view is tagged before the async load starts, so the subscriber can tell if the
            // view has since been bound to another nickname.
            textView.setTag(DressIds.DressKeys.nickname_key,dbNickname.getId());
            final Shader shader = (Shader) finalShaderList.get(shaderPos);
            if (shader == null) {
                Observable.just(dbNickname.getSourcePath() + DressConstants.NicknameAsset.BG_NICKNAME)
                        .map(new Func1<String, BitmapShader>() {
                            @Override
                            public BitmapShader call(String filePath) {
                                if (TextUtils.isEmpty(filePath)) {
                                    return null;
                                }
                                Bitmap bitmap = MeldeNiaManager.getInstance().loadBitmap(filePath);
                                if (bitmap != null) {
                                    BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                    ((List) shaderHashMap.get(dbNickname.getId())).set(shaderPos, bitmapShader);
                                    LogUtil.d(getTag(), "shaderHashMap: " + String.valueOf(shaderHashMap));
                                    return bitmapShader;
                                } else {
                                    LogUtil.d(getTag(), "bitmap is null, watchId = " + watchId);
                                    return null;
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BitmapShader>() {
                            @Override
                            public void call(BitmapShader bitmapShader) {
                                // When the tag no longer equals this nickname id, the view was
                                // rebound while the bitmap loaded, and the result is dropped. For
                                // example, a view tagged "a" and then rebound to "b" ignores the
                                // shader loaded for "a".
                                Object loadFlag = textView.getTag(DressIds.DressKeys.nickname_key);
                                if (!dbNickname.getId().equals(loadFlag)) {
                                    LogUtil.w(getTag(), "当前textView持有的TAG值与需加载的值不一致，不做加载  loadFlag value：" + loadFlag + "  load value:" + dbNickname.getId());
                                    return;
                                }
                                // A null shader means the bitmap could not be loaded; the view's
                                // background shader is then cleared.
                                if (bitmapShader == null) {
                                    applyShaderToView(textView, null);
                                } else {
                                    applyShaderToView(textView, bitmapShader);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors are only logged; the view keeps whatever shader it had.
                                LogUtil.e(getTag(), "setNickname : ", throwable);
                            }
                        });
            } else {
                if (DressInitApi.getInstance().isDebug()) {
                    LogUtil.d(TAG, " textView.getPaint().setShader: " + shader);
                }
                applyShader(textView,shader);
            }
        } else {
            // When no nickname entry exists for watchId, the background shader is removed.
            applyShader(textView,null);
        }
    }

    /**
     * 更新昵称装扮缓存
     * @param nicknameHashMap 新的昵称装扮
     */
    public static synchronized void updateNicknameCache(HashMap<String, DbNickname> nicknameHashMap) {

        if (nicknameHashMap == null) {
            LogUtil.d(TAG, "updateDbNickname: nicknameHashMap null");
            return;
        }
        LogUtil.d(TAG, "updateDbNickname: nicknameHashMap = [" + nicknameHashMap + "]");
        // Merges the new entries into the cache: each non-null value is put under its key, and
        // null values are skipped so they cannot remove an existing entry. Keys absent from the
        // argument keep their cached entries. For example, {"a": x} into a cache holding "b"
        // leaves both "a" and "b".
        Iterator nicknameEntries = nicknameHashMap.entrySet().iterator();
        while (nicknameEntries.hasNext()) {
            Map.Entry nicknameEntry = (Map.Entry) nicknameEntries.next();
            DbNickname dbNickname = (DbNickname) nicknameHashMap.get(nicknameEntry.getKey());
            if (dbNickname != null) {
                DressCache.getNicknameCache().put((String) nicknameEntry.getKey(), dbNickname);
            }
        }
    }

    /**
     *  根据 watchId 获取昵称背景路径
     */
    public static synchronized String getNicknameBgPath(String watchId) {
        // An empty string is returned both for an empty or null watchId and for a watchId with no
        // cached entry.
        if (TextUtils.isEmpty(watchId)){
            return "";
        }
        DbNickname dbNickname = (DbNickname) DressCache.getNicknameCache().get(watchId);
        if (dbNickname == null) {
            return "";
        }
        return dbNickname.getSourcePath() + DressConstants.NicknameAsset.BG_NICKNAME;
    }

    /**
     * 重置昵称缓存
     * @param nicknameHashMap 新的昵称装扮
     */
    public static synchronized void replaceNicknameCache(HashMap<String, DbNickname> nicknameHashMap) {

        // A null argument leaves the cache unchanged. Otherwise the old entries are cleared first,
        // so unlike updateNicknameCache, any key missing from the new map is dropped. The shader
        // cache is not touched here.
        if (nicknameHashMap != null) {

            DressCache.getNicknameCache().clear();
            DressCache.getNicknameCache().putAll(nicknameHashMap);
        }
    }



}

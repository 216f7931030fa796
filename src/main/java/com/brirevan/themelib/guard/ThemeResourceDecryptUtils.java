/*
 * Loads theme resources, either plain or encrypted, as bitmaps, files, MediaPlayer sources,
 * SoundPool sounds, VideoView paths and image sources. Each one-path method splits the path at its
 * last slash and forwards the directory and the file name to a two-argument overload. That
 * overload returns early if the file is absent, then asks GuardUtils whether the directory is
 * encrypted. If it is, decrypt yields a DeResOutBean whose descriptor is read, copied to a temp
 * file or handed over, and then closed; if not, the plain path is used. init must set context
 * before the first encrypted access, because decrypt and the temp copies both use it.
 */
package com.brirevan.themelib.guard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Pair;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.brirevan.log.LogUtil;
import com.brirevan.resguard.XtcResGuard;
import com.brirevan.resguard.bean.in.DePreResInBean;
import com.brirevan.resguard.bean.out.DeResOutBean;

import app.storage.FileUtils2;
import app.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ThemeResourceDecryptUtils {
    /**
     * Set by init; read when the shared XtcResGuard is first built and when decrypted content is
     * copied to a temp file.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public final static int DECRYPT_VERSION = 0;    //当前解密方式版本号

    public static final String TAG = "ThemeResourceDecryptUtils";

    /**
     * Built on the first decrypt call when null and reused by every later call.
     */
    @SuppressLint("StaticFieldLeak")
    public static XtcResGuard xtcResGuard;

    @Nullable
    public static Bitmap decodeBitmapCompat(String path) {
        // e.g. "/x/theme/bg.png" splits to ("/x/theme", "bg.png"); a path with no slash gives
        // null, and so a null bitmap.
        Pair<String, String> pair = splitPath(path);

        if (pair == null || pair.first == null || pair.second == null) {
            return null;
        }

        return decodeBitmapCompat(pair.first, pair.second);
    }

    @Nullable
    public static File decodeFileCompat(String path) {
        Pair<String, String> pair = splitPath(path);
        if (pair == null || pair.first == null || pair.second == null) {
            return null;
        }
        return decodeFileCompat(pair.first, pair.second);
    }

    @Nullable
    public static DeResOutBean decrypt(String resDir, String fileName) throws Throwable {
        if (xtcResGuard == null) {
            xtcResGuard = new XtcResGuard(context, "");
        }

        // A one-element batch holds the single request; the first result is returned, and every
        // caller in this class closes its descriptor after use.
        DePreResInBean inBean = new DePreResInBean(resDir, DECRYPT_VERSION);
        inBean.setSrcFileName(fileName);

        List<DePreResInBean> inBeans = new ArrayList<>(1);
        inBeans.add(inBean);

        List<DeResOutBean> outBeans = xtcResGuard.getPreResForBatch(inBeans);
        return outBeans.get(0);
    }

    @Nullable
    public static Object glideLoadImage(String path) {
        // A path containing "http" is returned untouched, so the image loader fetches it itself
        // instead of reading it from disk.
        if(path.contains("http")){
            return path;
        }

        Pair<String, String> pair = splitPath(path);
        if (pair == null || pair.first == null || pair.second == null) {
            return null;
        }
        return glideLoadImage(pair.first, pair.second);
    }

    public static void setDataSourceToMediaPlayerCompat(MediaPlayer player, String path) throws IOException {
        if (player == null) {
            return;
        }

        Pair<String, String> pair = splitPath(path);
        if (pair == null || pair.first == null || pair.second == null) {
            return;
        }
        setDataSourceToMediaPlayerCompat(player, pair.first, pair.second);
    }

    public static void setSoundPoolCompat(SoundPool soundPool, String path, int priority) throws IOException {
        if (soundPool == null) {
            return;
        }

        Pair<String, String> pair = splitPath(path);
        if (pair == null || pair.first == null || pair.second == null) {
            return;
        }
        setSoundPoolCompat(soundPool, pair.first, pair.second, priority);
    }

    @Nullable
    public static File setVideoCompat(@Nullable VideoView vv, String path) throws IOException {
        if (vv == null) {
            return null;
        }

        Pair<String, String> pair = splitPath(path);
        if (pair == null || pair.first == null || pair.second == null) {
            return null;
        }
        return setVideoCompat(vv, pair.first, pair.second);
    }

    public static void init(Context context) {
        ThemeResourceDecryptUtils.context = context;
    }

    @Nullable
    public static Pair<String, String> splitPath(String path) {
        // e.g. "/a/b/c.png" gives ("/a/b", "c.png"), while "c.png" gives null.
        int idx = path.lastIndexOf('/');
        if (idx == -1) {
            return null;
        }

        String openDir = path.substring(0, idx);
        String fileName = path.substring(idx + 1);

        return new Pair<>(openDir, fileName);
    }

    @Nullable
    public static Bitmap decodeBitmapCompat(String openDir, String fileName) {

        File file = new File(openDir, fileName);
        // The existence check runs on the stored file before any decryption, so a missing file
        // returns null without touching XtcResGuard.
        if (!FileUtils2.exists(file)) {
            return null;
        }

        Bitmap bitmap = null;
        // Only the directory is tested, so "encrypt" in the file name alone does not select
        // decryption.
        if (GuardUtils.isEncryptedResByPath(openDir)) {
            try{
                DeResOutBean bean = decrypt(openDir, fileName);
                if (bean == null) {
                    return null;
                }

                // Decoded fully from the descriptor before it is closed on the next line.
                bitmap = BitmapFactory.decodeFileDescriptor(bean.getPfd().getFileDescriptor());
                bean.getPfd().close();
            }catch (Throwable e){
                // Any failure in decryption or decoding is logged, and the method returns null.
                LogUtil.e(TAG, "decodeBitmapCompat error:", e);
            }
        } else {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }

        return bitmap;
    }

    @Nullable
    public static File decodeFileCompat(String openDir, String fileName) {
        File file = new File(openDir, fileName);
        if (!FileUtils2.exists(file)) {
            return null;
        }

        if (GuardUtils.isEncryptedResByPath(openDir)) {
            try{
                DeResOutBean bean = decrypt(openDir, fileName);
                if (bean == null) {
                    return null;
                }

                // The caller wants a File, so the decrypted content is copied to a temp file that
                // stays on disk after return.
                File tempFile = TempFileUtils.getTempFileFrom(context, bean.getPfd(), file.getName());
                bean.getPfd().close();
                return tempFile;

            }catch (Throwable e){
                LogUtil.e(TAG, "decodeFileCompat error:", e);
                return null;
            }
        } else {
            // A fresh File for the original; deleteTempFile leaves it alone unless its name starts
            // with PREFIX_TEMP.
            return new File(openDir, fileName);
        }
    }

    /**
     * Errors in the encrypted branch are logged and swallowed, while an IOException from the plain
     * branch reaches the caller.
     */
    public static void setDataSourceToMediaPlayerCompat(MediaPlayer player, String openDir,String fileName) throws IOException {
        if (player == null) {
            return;
        }

        File file = new File(openDir, fileName);
        if (!FileUtils2.exists(file)) {
            return;
        }

        if (GuardUtils.isEncryptedResByPath(openDir)) {

            try{
                DeResOutBean bean = decrypt(openDir, fileName);
                if (bean == null) {
                    return;
                }

                // The platform allows the descriptor to be closed once setDataSource returns,
                // which happens on the next line.
                player.setDataSource(bean.getPfd().getFileDescriptor());
                bean.getPfd().close();
            }catch (Throwable e){
                LogUtil.e(TAG, "setDataSourceToMediaPlayerCompat error:", e);
            }
        } else {
            player.setDataSource(file.getAbsolutePath());
        }
    }

    public static void setSoundPoolCompat(SoundPool soundPool, String openDir,String fileName, int priority) {
        if (soundPool == null) {
            return;
        }
        File file = new File(openDir, fileName);
        if (!FileUtils2.exists(file)) {
            return;
        }

        if (GuardUtils.isEncryptedResByPath(openDir)) {

            try{
                DeResOutBean bean = decrypt(openDir, fileName);
                if (bean == null) {
                    return;
                }

                // load takes a path, so the decrypted sound goes through a temp file, which this
                // method removes itself just after the load call.
                File tempFile = TempFileUtils.getTempFileFrom(context, bean.getPfd(), file.getName());
                soundPool.load(tempFile.getAbsolutePath(), priority);
                bean.getPfd().close();

                FileUtils2.deleteFile(tempFile);

            }catch (Throwable e){
                LogUtil.e(TAG, "setSoundPoolCompat error:", e);
            }
        } else {
            soundPool.load(file.getAbsolutePath(), priority);
        }

    }

    /**
     *  @return 临时文件，使用完毕需要由调用方删除
     */
    @Nullable
    public static File setVideoCompat(VideoView vv, String openDir,String fileName) {
        if (vv == null) {
            return null;
        }
        File file = new File(openDir, fileName);
        if (!FileUtils2.exists(file)) {
            return null;
        }

        if (GuardUtils.isEncryptedResByPath(openDir)) {
            try{
                DeResOutBean bean = decrypt(openDir, fileName);
                if (bean == null) {
                    return null;
                }

                // VideoView takes a path, so the decrypted video is copied to a temp file that is
                // returned to the caller to delete.
                File tempFile = TempFileUtils.getTempFileFrom(context, bean.getPfd(), file.getName());

                vv.setVideoPath(tempFile.getAbsolutePath());

                bean.getPfd().close();
                return tempFile;
            }catch (Throwable e){
                LogUtil.e(TAG, "setVideoCompat error:", e);
                return null;
            }
        } else {
            vv.setVideoPath(file.getAbsolutePath());
            // Nothing was created, so there is nothing for the caller to delete.
            return null;
        }

    }

    @Nullable
    public static Object glideLoadImage(String openDir,String fileName) {

        File file = new File(openDir, fileName);
        if (!FileUtils2.exists(file)) {
            return null;
        }

        if (GuardUtils.isEncryptedResByPath(openDir)) {
            try{
                DeResOutBean bean = decrypt(openDir, fileName);
                if (bean == null) {
                    return null;
                }

                // Encrypted images are read fully into bytes, so callers get a byte[] here and a
                // String path from the plain branch.
                byte[] bytes = FileUtils.readBytes(bean.getPfd());
                bean.getPfd().close();
                return bytes;
            }catch (Throwable e){
                LogUtil.e(TAG,"glideLoadImage error:",e);
                return null;
            }
        } else {
            LogUtil.d(TAG,"Image String");
            // Rebuilds the full path, e.g. ("/a/b", "c.png") gives "/a/b/c.png".
            return openDir +"/"+ fileName;
        }
    }
}

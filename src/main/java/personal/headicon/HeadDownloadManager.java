/*
 * Downloads a head image in three chained asynchronous steps. It requests a download token for the
 * key, downloads to a temporary file in the share picture directory, then renames that file to the
 * final icon name. loadHeadImage is the public entry point: it deletes any old temporary file,
 * creates the directory and sets the downloading flag, which both outcomes of the chain clear
 * again. A call made while a download is running returns at once without invoking its callback. On
 * success the key is saved in two preference stores.
 */
package personal.headicon;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brirevan.log.LogUtil;
import com.brirevan.utils.storage.SharedManager;

import app.util3.FileUtils;
import personal.callback.ResultCallback;
import personalcenter.util.PersonalSpHelper;
import app.upload.FileUploader;
import app.upload.TokenRefresher;
import app.core.transfer.listener.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载头像管理器
 */
public class HeadDownloadManager {

    public static final String TAG = "PC_TAG_DownloadHeadManager";

    public final String ownerId;

    /**
     * 上下文对象
     */
    public Context context;

    /**
     * 是否正在下载
     */
    public boolean downloading;

    public HeadDownloadManager(Context context, String ownerId) {
        this.context = context;
        this.ownerId = ownerId;
    }

    /**
     * 加载头像
     *
     * @param key      头像的key
     * @param callback 回调方法
     */
    public void loadHeadImage(final String key, final ResultCallback<Boolean> callback) {
        // A second call during a download is dropped, and its callback never fires.
        if (downloading) {
            return;
        }
        // 设置临时状态
        downloading = true;

        // 先把之前的头像删除
        File file = new File(FileUtils.getSharePicDir() + "/my_icon_1.jpg");
        // Removes a temporary file left from an earlier attempt; the final my_icon.jpg is not
        // touched here.
        if (file.exists()) {
            LogUtil.d(TAG, "file exists so delete it");
            file.delete();
        }
        // Creates the share picture directory when it is missing, since the downloader writes into
        // it.
        File dir = file.getParentFile();
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        downloadHeadImage(key, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                LogUtil.i(TAG, "下载头像成功");
                downloading = false;
                // The key is saved only after the download and rename, so the saved key matches
                // the image on disk; it goes to the shared store and to PersonalSpHelper under id
                // 2.
                SharedManager.getInstance(context).saveString("sp_download_icon", key);
                PersonalSpHelper.saveValue(context, 2, key);
                // The caller's callback is optional, and null is accepted for both outcomes.
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(String error) {
                LogUtil.d(TAG, "下载头像失败 error = " + error);
                downloading = false;
                if (callback != null) {
                    callback.onFail(error);
                }
            }
        });
    }

    /**
     * 下载头像图片
     *
     * @param key      key值
     * @param callback 下载回调接口
     */
    private void downloadHeadImage(String key, @NonNull ResultCallback<Boolean> callback) {
        LogUtil.d(TAG, "downloadHeadImage : key = [" + key + "]");
        // The token request uses fixed parameters: 100 by 100, quality 100, jpg.
        requestDownloadToken(key, 100, 100, 100, "jpg", callback);
    }

    /**
     * 保存头像图片到指定路径
     *
     * @param key      下载token
     * @param callback 下载回调接口
     */
    private void downloadHeadFile(final String key, @NonNull final ResultCallback<Boolean> callback) {

        // The downloader receives the token, not the original key. The file lands as my_icon_1.jpg
        // and becomes my_icon.jpg only on success, so a failed download does not rename anything
        // over the previous image.
        FileUploader.download(context, key, FileUtils.getSharePicDir(), "/my_icon_1.jpg", new DownloadListener() {
            @Override
            public void onSuccess(byte[] bytes) {
                // 下载成功后，更名
                FileUtils.renameHeadImage("/my_icon_1.jpg", "/my_icon.jpg");
                // Success is reported after the rename; the downloaded bytes are not used.
                callback.onSuccess(true);
            }

            @Override
            public void onProgress(long totalSize, long completedSize) {

            }

            /**
             * 头像下载失败
             *
             * @param errorCode         错误码
             * @param errorDescription  错误描述
             */
            @Override
            public void onFail(int errorCode, String errorDescription) {
                callback.onFail(errorDescription);
                LogUtil.w(TAG, "头像下载出错了" + errorDescription);
            }
        });
    }

    /**
     * 请求服务器获取下载凭证，之后下载头像
     *
     * @param key               key值
     * @param w                 宽
     * @param h                 高
     * @param quality           图片质量
     * @param suffix            文件后缀名
     * @param callback          结果回调
     */
    private void requestDownloadToken(String key, Integer w, Integer h,
                                      int quality, String suffix, @NonNull final ResultCallback<Boolean> callback) {
        List<String> keyList = new ArrayList<>();
        keyList.add(key);
        // Requests a token for a one-key list and uses only the first token returned. A null or
        // empty token list is reported as a failure, so the downloading flag is still cleared.
        TokenRefresher.requestToken(context, 0,
                keyList, w, h, quality, suffix, new TokenRefresher.TokenCallback() {
                    // 获取下载图片所需要的token值
                    @Override
                    public void onSuccess(List<String> tokenValues) {
                        if (tokenValues != null && tokenValues.size() > 0) {
                            String token = tokenValues.get(0);
                            LogUtil.w(TAG, "头像下载token获取成功");
                            downloadHeadFile(token, callback);
                        } else {
                            callback.onFail("tokenValues is null");
                            LogUtil.w(TAG, "头像token获取失败");
                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        // Token errors go straight to the callback, which ends the chain and
                        // resets the downloading flag in loadHeadImage.
                        callback.onFail(errorMessage);
                        LogUtil.w(TAG, "头像token获取失败");
                    }
                });
    }

}

/*
 * Turns a View into a PNG file and hands it to the share API, then reads the share result intent.
 * shareSentenceView draws the view on the main thread and scales it to 80dp high. On the io
 * scheduler it deletes earlier PNGs in the share directory and writes a new timestamped file. Back
 * on the main thread it calls ShareUtil.shareImage. The isSharing flag blocks overlapping shares.
 * It is cleared when that pipeline ends or fails, and again when onShareBack receives a share
 * response. onShareBack then records analytics and reports success or failure to the stored
 * OnShareCallBack.
 */
package com.brirevan.plugin.personal.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.listenter.OnShareCallBack;
import com.brirevan.plugin.personal.util.BitmapUtil;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.plugin.personal.util.share.ShareUtil;
import com.brirevan.shareapi.share.bean.MessageBitmapArgs;

import com.brirevan.bigdata.common.utils.ContextUtils;
import com.brirevan.common.util.DensityUtil;
import app.storage.StoragePathManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 分享金句的管理类
 */

public class ShareSentenceManager {
    public static final String TAG = "per_plugin_ShareSentenceManager";
    public static final String SHARE = "share";

    public Context mContext;
    public OnShareCallBack mOnShareCallBack;

    // 是否正在分享
    public boolean isSharing = false;

    public ShareSentenceManager(Context context) {
        this.mContext = ContextUtils.getAppContext(context);
    }

    /**
     * 分享资源返回的结果
     *
     * @param intent
     */
    public void onShareBack(Intent intent) {
        if (intent == null) {
            return;
        }

        // 是否是分享 api 返回
        if (!intent.hasExtra("_xtc_api_response_code")) {
            // Intents without the response-code extra are not share results, so they are ignored
            // and isSharing is left unchanged.
            return;
        }
        // The flag is cleared before the result is checked, so any response, whether success,
        // cancel or failure, allows a new share.
        setSharing(false);

        int errorCode = intent.getIntExtra("_xtc_api_response_code", -1);
        String errorDesc = intent.getStringExtra("_xtc_api_response_desc");

        String shareType = intent.getStringExtra("_xtc_api_from_type");
        // Analytics choice 1 or 2 depends on the source type. Cancellation is logged separately as
        // 3 in the switch below.
        if (Objects.equals(shareType, "_xtc_api_from_weichat")) {
            PerShowBehavior.qchGoldenSentenceShareChoice(1);

        } else if (Objects.equals(shareType, "_xtc_api_from_moment")) {
            PerShowBehavior.qchGoldenSentenceShareChoice(2);

        }
        LogUtil.d(TAG, "onShareBack : intent = [" + intent.getExtras() + "]");

        // Code 1 calls onShareSuccess. Code 2 shows a cancel toast and sends no callback. Every
        // other code, including the -1 default, calls onShareFail with the code and description
        // and shows a failure toast.
        switch (errorCode) {
            case 1:
                if (mOnShareCallBack != null) {
                    mOnShareCallBack.onShareSuccess();
                }
                break;

            case 2:
                ToastUtil.showShortCover(mContext, R.string.share_cancel);
                PerShowBehavior.qchGoldenSentenceShareChoice(3);
                break;

            default:
                if (mOnShareCallBack != null) {
                    mOnShareCallBack.onShareFail(errorCode, errorDesc);
                }
                ToastUtil.showShortCover(mContext, R.string.share_fail);
                break;
        }
    }

    /**
     * 获取分享图片文件路径
     */
    public static String getShareFilePath() {
        // The returned path ends with a separator. The directory is created on demand, and null is
        // returned if mkdirs fails.
        String path = StoragePathManager.getInstance().getRootPath() + File.separator + SHARE + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                LogUtil.d(TAG, "failed to create share file directory");
                return null;
            }
        }
        return path;
    }

    /**
     * 获取分享图片文件名
     */
    public static File getShareImageFile() {
        String sharePath = getShareFilePath();
        if (TextUtils.isEmpty(sharePath)) {
            LogUtil.d(TAG, "share file directory is null");
            return null;
        }
        // Names have one-second resolution, following the pattern IMG_yyyyMMdd_HHmmss.png, so two
        // saves within the same second target the same file.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String date = dateFormat.format(new Date());
        return new File(sharePath + File.separator + "IMG_" + date + ".png");
    }

    /**
     * 判断是否为 png 图片文件
     *
     * @param filePath 文件路径
     * @return true 是 png 文件，否则不是 png 文件
     */
    public static boolean checkIsPngFile(String filePath) {
        LogUtil.d(TAG, "checkIsPngFile : fName = " + filePath);
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // This is a substring test, so a path such as "a.png.bak" also counts as a PNG.
        return filePath.contains(".png");
    }

    /**
     * 将 View 转为 Bitmap
     *
     * @param view 目标 View
     * @return Bitmap
     */
    private Bitmap getBitmapByView(View view) {
        // The view must already have a non-zero size. Android's createBitmap throws for width or
        // height 0, and that exception reaches the subscriber's error action, which clears
        // isSharing.
        Bitmap shareBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        view.draw(canvas);
        return shareBitmap;
    }

    /**
     * 删除之前的分享图片文件
     */
    private void deleteOldSharePicFile() {
        String fPath = getShareFilePath();
        if (TextUtils.isEmpty(fPath)) {
            LogUtil.d(TAG, "share file directory is null");
            return;
        }
        File shareFilePath = new File(fPath);
        File[] files = shareFilePath.listFiles();
        // Only entries whose path contains ".png" are deleted. Other files in the share directory
        // are kept.
        for (int i = 0; i < files.length; i++) {
            if (files[i].exists() && checkIsPngFile(files[i].getPath())) {
                files[i].delete();
            }
        }
    }

    /**
     * 保存 bitmap 文件到文件夹
     *
     * @param bitmap 目标 bitmap
     * @return 文件路径
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        if (null == bitmap) {
            LogUtil.d(TAG, "saveBitmapToFile: bitmap is null");
            // An empty string tells the subscriber to skip sharing.
            return "";
        }
        LogUtil.d(TAG, "saveBitmapToFile");

        File shareFile = getShareImageFile();
        byte[] data = shareBitmapToBytes(bitmap);
        writeBytesToFile(data, shareFile);
        return shareFile.getPath();
    }

    /**
     * Bitmap 转为二进制数据
     *
     * @param bitmap 目标 bitmap
     * @return 二进制数据
     */
    public static byte[] shareBitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument 20 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 20, outputStream);
        return outputStream.toByteArray();
    }

    public static void writeBytesToFile(byte[] data, File f) {
        try {
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            LogUtil.d(TAG, "File not found: " + e.getMessage());
        } catch (IOException e) {
            LogUtil.d(TAG, "Error accessing file: " + e.getMessage());
        }
    }

    /**
     * 是否正在分享
     *
     * @param isSharing true 正在分享 false 不在分享
     */
    public void setSharing(boolean isSharing) {
        this.isSharing = isSharing;
    }

    /**
     * 分享卡片
     *
     * @param view 目标 View
     */
    public void shareSentenceView(View view, OnShareCallBack onShareCallBack) {
        LogUtil.d(TAG, "shareView");
        // The callback is stored before the busy check. A call rejected because a share is in
        // progress still replaces the callback that the pending result will use.
        this.mOnShareCallBack = onShareCallBack;

        if (isSharing) {
            LogUtil.d(TAG, "shareView : isSharing");
            return;
        }
        setSharing(true);

        // Because of the subscribeOn(mainThread) below, the first map runs on the main thread, as
        // drawing a View requires. The later observeOn calls move file work to io and the final
        // share call back to the main thread.
        Observable.just(view)
                .map(new Func1<View, Bitmap>() {
                    @Override
                    public Bitmap call(View view) {
                        Bitmap allBitmap = getBitmapByView(view);

                        // 按 80dp 的高度缩放
                        if (null != allBitmap) {
                            allBitmap = BitmapUtil.zoomBitmapByNewHeight(allBitmap, DensityUtil.dip2px
                                    (mContext, 80));
                        }

                        return allBitmap;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Bitmap, Pair<String, MessageBitmapArgs>>() {
                    @Override
                    public Pair<String, MessageBitmapArgs> call(Bitmap bitmap) {
                        // Old PNGs are removed before the null check, so they are cleared even
                        // when capture produced no bitmap.
                        deleteOldSharePicFile();
                        if (bitmap == null) {
                            // RxJava 1 allows a null item, and the subscriber treats it as nothing
                            // to share.
                            return null;
                        }
                        MessageBitmapArgs bitmapArgs = new MessageBitmapArgs();
                        bitmapArgs.setWidth(bitmap.getWidth());
                        bitmapArgs.setHeight(bitmap.getHeight());
                        // The width and height are those of the scaled bitmap, so they match the
                        // saved file.
                        return new Pair<>(saveBitmapToFile(bitmap), bitmapArgs);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<String, MessageBitmapArgs>>() {
                    @Override
                    public void call(Pair<String, MessageBitmapArgs> imgPathPair) {
                        LogUtil.d(TAG, "shareCard：" + " imgPath = " + imgPathPair);

                        // No share happens for a null pair or an empty path, but the flag is still
                        // cleared below.
                        if (imgPathPair != null && !TextUtils.isEmpty(imgPathPair.first)) {
                            ShareUtil.shareImage(mContext, imgPathPair.first, imgPathPair.second);

                        }
                        // Clearing the flag here limits the guard to image preparation.
                        // onShareBack clears it again when the share API responds.
                        setSharing(false);
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // Any failure in the pipeline only logs and re-enables sharing. The
                        // callback is not told.
                        setSharing(false);
                        LogUtil.e(TAG, "shareCard：" + " error = ", error);
                    }
                });
    }

}

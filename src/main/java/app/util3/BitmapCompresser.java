/*
 * Shrinks an image file to fit within a maximum width and height and writes the result as PNG.
 * compress reads only the source bounds first, picks a power-of-two sample size, decodes at that
 * size and saves to targetPath, so the paths and limits must be set before calling it.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brirevan.log.LogUtil;

import java.io.IOException;
import java.io.FileOutputStream;

/**
 * 压缩图片
 *
 */
public class BitmapCompresser {

    public static final String TAG = "BitmapCompresser";
    public String srcPath;      //原文件路径
    public String targetPath;   //目标文件路径
    public int maxWidth;        //目标文件宽度（最大）
    public int maxHeight;       //目标文件高度（最大）

    public BitmapCompresser(String srcPath, String targetPath, int maxWidth, int maxHeight) {
        this.srcPath = srcPath;
        this.targetPath = targetPath;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * 压缩图片大小
     */
    public boolean compress() {
        //1.输出参数
        LogUtil.d(TAG, "compress:srcPath=" + srcPath + ",targetPath=" + targetPath
                + ",maxWidth=" + maxWidth + ",maxHeight=" + maxHeight);
        //2.获取原图宽高
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth/outHeight without allocating
        // pixels; an unreadable file leaves them non-positive, which the check below turns into
        // false.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, opts);
        int srcWidth = opts.outWidth;
        int srcHeight = opts.outHeight;
        LogUtil.d(TAG, "compress:srcWidth=" + srcWidth + ",srcHeight=" + srcHeight);
        if (srcWidth <= 0 || srcHeight <= 0) {
            return false;
        }
        //3. 计算缩放参数
        int scale = 1;
        int sqrScale = 1;
        int w = srcWidth;
        int h = srcHeight;
        // Doubles the divisor until both sizes fit. Example: 4000x3000 with a 1000x1000 limit goes
        // to 2000x1500, then 1000x750, so scale is 4; an image already within limits keeps 1.
        while (w > maxWidth || h > maxHeight) {
            sqrScale *= 2;
            w = srcWidth / sqrScale;
            h = srcHeight / sqrScale;
            scale = sqrScale;
        }
        //4.开始解码
        opts.inJustDecodeBounds = false;
        // The same Options object is reused, so bounds-only mode must be switched off or no bitmap
        // comes back.
        opts.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
        if (bitmap == null) {
            return false;
        }
        //5.输出到指定文件
        try (FileOutputStream os = new FileOutputStream(targetPath)) {
            // PNG is lossless, so the quality of 100 is ignored; an IOException from opening or
            // closing the stream is logged and ends as false.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            LogUtil.e(TAG, "compress:", e);
        }
        return false;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}

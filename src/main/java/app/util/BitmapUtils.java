/*
 * Static Bitmap helpers. One compresses a bitmap to JPEG and encodes it as single-line Base64. One
 * turns an NV21 camera frame into a Bitmap by going through JPEG. One rotates a bitmap with a
 * matrix. The methods do not share any state.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * des:bitmap相关操作工具类
 */
public class BitmapUtils {

    /**
     * Bitmap to base64
     * @param bitmap 源 Bitmap
     * @return 图片的 base64 字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when the bitmap is null or an IOException occurs, so callers must handle a
        // null return.
        String base64 = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 65 out of 100. toByteArray still works after close because
                // closing a ByteArrayOutputStream keeps its buffer.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 65, baos);
                baos.flush();
                baos.close();
                byte[] buffer = baos.toByteArray();
                // NO_WRAP puts the whole encoding on one line with no line breaks.
                base64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * 将 NV21 格式的 yuv 数据转为 Bitmap
     */
    public static Bitmap yuvToBitmap(byte[] data,int w, int h){
        // For NV21, data must hold w*h luma bytes plus w*h/2 interleaved chroma bytes. For
        // example, 640x480 needs 460800 bytes. The null strides use the default row layout.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, w, h, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Compresses the whole frame at quality 100, and the JPEG bytes are then decoded back into
        // a Bitmap.
        image.compressToJpeg(new Rect(0, 0, w, h), 100, stream);
        Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * 将bitmap进行旋转
     * @param bitmapOrg 源 Bitmap
     * @param rotate 旋转角度
     * @return 旋转后的 Bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmapOrg,float rotate) {
        Matrix matrix = new Matrix();
        matrix.setRotate(rotate);
        // Rotates about the origin, and createBitmap sizes the result to the rotated bounds. At 90
        // degrees a 640x480 bitmap becomes 480x640. The filter flag smooths the pixels.
        return Bitmap.createBitmap(bitmapOrg, 0, 0,
                bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
    }
}

package com.brirevan.plugin.personal.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.math.BigDecimal;

public class BitmapUtil {

    /**
     * 根据新宽度,计算新高度,等比缩放之后取整的新高度
     * @param bitmap 要计算的图片
     * @param newWidth 新宽度
     * @return 等比缩放之后取整的新高度
     */
    public static int getBitmapNewHeight(Bitmap bitmap,int newWidth){
        //取出图片初始的宽高
        int width=bitmap.getWidth();
        int height=bitmap.getHeight();
        // BigDecimal keeps the ratio exact before rounding, e.g. 100 wide by 33 high scaled to 50
        // gives 16.50, then 16.
        BigDecimal bdWidth=new BigDecimal(width);
        BigDecimal bdHeight=new BigDecimal(height);
        // A zero original width makes the divide throw ArithmeticException.
        BigDecimal bdTargetWidth=new BigDecimal(newWidth);
        //高按照宽缩放之后的目标高度(四舍五入保留两位小数)
        BigDecimal bdTargetHeightWithNoRound = bdTargetWidth.multiply(bdHeight).divide(bdWidth,2, BigDecimal.ROUND_HALF_UP);
        //目标图片的高度(舍去小数部分)
        return bdTargetHeightWithNoRound.intValue();
    }

    /**
     * 根据新高度,计算新宽度,等比缩放之后取整的新宽度
     * @param bitmap 要计算的图片
     * @param newHeight 新高度
     * @return 等比缩放之后取整的新宽度
     */
    public static int getBitmapNewWidth(Bitmap bitmap,int newHeight){
        //取出图片初始的宽高
        int width=bitmap.getWidth();
        int height=bitmap.getHeight();
        BigDecimal bdWidth=new BigDecimal(width);
        BigDecimal bdHeight=new BigDecimal(height);
        // A zero original height makes the divide throw ArithmeticException.
        BigDecimal bdTargetHeight=new BigDecimal(newHeight);
        //宽按照高缩放之后的目标宽度(四舍五入保留两位小数)
        BigDecimal bdTargetWidthWithNoRound = bdTargetHeight.multiply(bdWidth).divide(bdHeight, 2, BigDecimal.ROUND_HALF_UP);
        //目标图片的宽度(舍去小数部分)
        return bdTargetWidthWithNoRound.intValue();

    }

    /**
     * 回收一个bitmap
     */
    public static void recycleBitmap(Bitmap bitmap){
        if(bitmap!=null&&!bitmap.isRecycled()){
            bitmap.recycle();
        }
    }

    /**
     * 根据新的宽度 等比例缩放 bitmap
     * @param bitmap 要缩放的图片
     * @param newWidth 最新的宽度
     * @return 宽度为newWidth的新bitmap
     */
    public static Bitmap zoomBitmap(Bitmap bitmap,int newWidth){
        int newHeight = getBitmapNewHeight(bitmap, newWidth);
        return zoomBitmap(bitmap,newWidth,newHeight);
    }

    /**
     * 根据新的高度 等比例缩放bitmap
     * @param bitmap 要缩放的图片
     * @param newHeight 最新的高度
     * @return 高度为newHeight的新bitmap
     */
    public static Bitmap zoomBitmapByNewHeight(Bitmap bitmap,int newHeight){
        int newWidth = getBitmapNewWidth(bitmap, newHeight);
        return zoomBitmap(bitmap,newWidth,newHeight);
    }

    /**
     * 缩放bitmap
     * @param bitmap 要缩放的图片
     * @param newWidth 新宽度
     * @param newHeight 新高度
     * @return 缩放后的新bitmap
     */
    public static Bitmap zoomBitmap(Bitmap bitmap,int newWidth, int newHeight){
        //根据取得的新宽度和新高度计算新的单位比例
        //原始宽高
        int oriWidth = bitmap.getWidth();
        int oriHeight = bitmap.getHeight();
        // The float casts keep the ratios from truncating to zero, as int division would when
        // shrinking.
        float scaleWidth=((float) newWidth) / oriWidth;
        float scaleHeight=((float) newHeight) / oriHeight;
        //操作的矩阵
        Matrix matrix = new Matrix();
        //设置要缩放的比例
        matrix.postScale(scaleWidth, scaleHeight);
        //生成新的bitmap
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, oriWidth, oriHeight, matrix, true);
        return newBitmap;
    }



}

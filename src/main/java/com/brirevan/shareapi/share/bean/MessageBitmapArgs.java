/*
 * Width and height of a shared image, written into the request Bundle under two fixed keys; both
 * stay 0 unless set.
 */
package com.brirevan.shareapi.share.bean;

import android.os.Bundle;

/**
 * 分享图片的宽高
 */
public class MessageBitmapArgs {
    public int width;
    public int height;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void toBundle(Bundle data) {
        data.putInt("_xtc_api_image_width", width);
        data.putInt("_xtc_api_image_height", height);
    }
}

/*
 * Image share payload: toBundle writes the path and, when set, the width and height into the
 * shared Bundle; fromBundle restores the path from the same key and returns itself.
 */
package com.brirevan.shareapi.share.shareobject;

import android.os.Bundle;

import com.brirevan.shareapi.share.bean.MessageBitmapArgs;
import com.brirevan.shareapi.share.interfaces.IBundleSerialize;

public class XTCImageObject implements IBundleSerialize {
    public String imagePath;
    public MessageBitmapArgs messageBitmapArgs;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMessageBitmapArgs(MessageBitmapArgs args) {
        this.messageBitmapArgs = args;
    }

    @Override
    public void toBundle(Bundle data) {
        // A null path is stored as null under this key.
        data.putString("_xtc_api_image_path", imagePath);
        if (messageBitmapArgs != null) {
            messageBitmapArgs.toBundle(data);
        }
    }

    @Override
    public IBundleSerialize fromBundle(Bundle data) {
        imagePath = data.getString("_xtc_api_image_path");
        return this;
    }
}

/*
 * Wraps one payload object and lets it write its own keys into the request Bundle; with no payload
 * set, nothing is written.
 */
package com.brirevan.shareapi.share.shareobject;

import android.os.Bundle;

import com.brirevan.shareapi.share.interfaces.IBundleSerialize;

public class XTCShareMessage {
    public IBundleSerialize shareObject;

    public void setShareObject(IBundleSerialize shareObject) {
        this.shareObject = shareObject;
    }

    public void toBundle(Bundle data) {
        if (shareObject != null) {
            shareObject.toBundle(data);
        }
    }
}

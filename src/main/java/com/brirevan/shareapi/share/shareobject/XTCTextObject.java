/*
 * Text share payload: toBundle stores the text under one key and fromBundle reads it back from
 * that key, null when absent, returning itself.
 */
package com.brirevan.shareapi.share.shareobject;

import android.os.Bundle;

import com.brirevan.shareapi.share.interfaces.IBundleSerialize;

public class XTCTextObject implements IBundleSerialize {
    public String text;

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void toBundle(Bundle data) {
        data.putString("_xtc_api_text", text);
    }

    @Override
    public IBundleSerialize fromBundle(Bundle data) {
        text = data.getString("_xtc_api_text");
        return this;
    }
}

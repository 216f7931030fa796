/*
 * Contract for writing an object into a Bundle and restoring it from one.
 */
package com.brirevan.shareapi.share.interfaces;

import android.os.Bundle;

public interface IBundleSerialize {
    void toBundle(Bundle data);

    IBundleSerialize fromBundle(Bundle data);
}

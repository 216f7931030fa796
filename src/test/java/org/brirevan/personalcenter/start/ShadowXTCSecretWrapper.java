package org.brirevan.personalcenter.start;

import com.brirevan.database.encrypt.XTCSecretWrapper;
import com.brirevan.database.encrypt.XTCsqlcipherpwd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Binds XTCSecretWrapper's native method to the stand-in of its native library. */
@Implements(XTCSecretWrapper.class)
public class ShadowXTCSecretWrapper {

    /**
     * Static like the method it shadows, so Robolectric answers every XTCSecretWrapper.getd() call
     * with XTCsqlcipherpwd.getd().
     */
    @Implementation
    public static String getd() {
        return XTCsqlcipherpwd.getd();
    }
}

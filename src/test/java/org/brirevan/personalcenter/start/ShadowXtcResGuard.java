/*
 * Under Robolectric, each static method of XtcResGuard is replaced by a call to the static method
 * of the same name in XtcResGuardLib. Each one passes its arguments unchanged and returns that
 * method's result. Any IOException from the methods that declare one passes straight up to the
 * caller.
 */
package org.brirevan.personalcenter.start;

import android.content.Context;

import com.brirevan.resguard.XtcResGuard;
import com.brirevan.resguard.XtcResGuardLib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Binds XtcResGuard's native methods to the stand-in of its native library. */
@Implements(XtcResGuard.class)
public class ShadowXtcResGuard {

    @Implementation
    public static void decryptPreFile(Context context, File in, FileOutputStream out, int version) throws IOException {
        XtcResGuardLib.decryptPreFile(context, in, out, version);
    }

    /**
     * The boolean from XtcResGuardLib is returned as it is, and originMd5 is only handed on.
     */
    @Implementation
    public static boolean decryptFile(Context context, File in, String originMd5, FileOutputStream out) throws IOException {
        return XtcResGuardLib.decryptFile(context, in, originMd5, out);
    }

    @Implementation
    public static String enFile(Context context, File in, FileOutputStream out) throws IOException {
        return XtcResGuardLib.enFile(context, in, out);
    }

    /**
     * Unlike the three methods above, create and createExternal take a directory and a file name
     * rather than a File, and declare no IOException.
     */
    @Implementation
    public static File create(Context context, String resFileDir, String resFileName) {
        return XtcResGuardLib.create(context, resFileDir, resFileName);
    }

    @Implementation
    public static File createExternal(Context context, String resFileDir, String resFileName) {
        return XtcResGuardLib.createExternal(context, resFileDir, resFileName);
    }
}

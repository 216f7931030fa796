/*
 * Judges from the path alone whether a theme resource is stored encrypted. A path containing
 * "encrypt", or one under the external storage's Android/data/com.brirevan.theme folder, counts as
 * encrypted; every other non-empty path counts as plain.
 */
package com.brirevan.themelib.guard;

import android.os.Environment;
import android.text.TextUtils;

public class GuardUtils {

    public static boolean isEncryptedResByPath(String path) {
        boolean res = false;
        if(TextUtils.isEmpty(path)){//如果为null,或""视为未加密
            return false;
        }
        // Checked before any storage lookup, so "encrypt" anywhere in the string is enough on its
        // own.
        if(path.contains("encrypt")){
            return true;
        }

        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        if(path.endsWith("/")){
            path = path.substring(0, path.length() -1);
        }


        String oldThemeMetaPath =  sdcardPath + "/Android/data/com.brirevan.theme";
        String i3SdcardPathPrefix =  sdcardPath + "/xtc";
        if (path.startsWith(oldThemeMetaPath)) {
            return true;
        }
        if (path.startsWith(i3SdcardPathPrefix) ) {
        }
        return res;
    }
}

/*
 * Saves and reads upload tokens through SharedManager, one entry per scheme type, keyed as
 * upload_token_ followed by the type number.
 */
package app.upload;

import android.content.Context;

import com.brirevan.utils.storage.SharedManager;

public class UploadTokenStore {

    public static void saveUploadToken(Context context, int qiNiuHttpSchemeType,
                                       String token) {
        SharedManager.getInstance(context).putString(
                "upload_token_" + qiNiuHttpSchemeType, token);
    }

    public static String getUploadToken(Context context, int qiNiuHttpSchemeType) {
        // Returns an empty string when no token was saved for that type. For example, type 2 reads
        // the key upload_token_2.
        return SharedManager.getInstance(context).getString(
                "upload_token_" + qiNiuHttpSchemeType, "");
    }
}

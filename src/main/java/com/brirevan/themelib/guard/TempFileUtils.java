/*
 * Copies a decrypted descriptor's content into a file whose name carries PREFIX_TEMP, and deletes
 * such files later; the shared prefix is what lets deleteTempFile tell these copies from the
 * original resources.
 */
package com.brirevan.themelib.guard;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;

import app.storage.FileUtils2;
import app.file.FileUtils;

import java.io.File;

public class TempFileUtils {
    /**
     * Every copy's name starts with this, e.g. "a.mp4" becomes "xtc_themelib_temp_a.mp4".
     */
    public static final String PREFIX_TEMP = "xtc_themelib_temp_";

    public static File getTempFileFrom(Context context, @Nullable ParcelFileDescriptor pfd, String filename) {
        String tmpName = PREFIX_TEMP + filename;
        // The copy's name depends only on the source file name, so two resources with the same
        // name share one temp name.
        return FileUtils.copyToFilesDir(context, pfd,tmpName);
    }

    public static void deleteTempFile(@Nullable File file) {
        if (file == null){
            return;
        }
        String fileName = file.getName();

        //只删除以指定前缀开头的临时文件
        if (fileName.startsWith(PREFIX_TEMP)) {
            FileUtils2.deleteFile(file);
        }
    }


}

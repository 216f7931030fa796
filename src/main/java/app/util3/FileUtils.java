/*
 * File and account helpers: copying a file, moving a downloaded head image into the share-picture
 * folder, detecting Chinese characters, checking that a Context is still usable and reading a
 * stream into text. The head-image path is cached in the static headPath; getHeadPath and
 * resolveHeadPath fill it from the account store or a default head only while it is empty, and
 * renameHeadImage and setHeadPath overwrite it.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.info.AccountInfoUtil;

import com.brirevan.log.LogUtil;
import com.brirevan.ui.widget.head.DefaultHeadManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 文件
 * <br>
 *
 */

public class FileUtils {

    public static final String TAG = "PC_TAG_" + FileUtils.class.getSimpleName();
    public static String headPath;

    public static String getSharePicDir() {
        String rootDic = Environment.getExternalStorageDirectory().getPath();
        return rootDic + File.separator + "xtc" + File.separator + "ibwatch"
                + File.separator + "sharepic";
    }

    public static String getHeadPath(Context context) {
        // Loaded once; later calls return the cached value until setHeadPath replaces it.
        if (TextUtils.isEmpty(headPath)) {
            headPath = resolveHeadPath(context);
        }
        return headPath;
    }

    // 复制单个文件
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            File oldfile = new File(oldPath);
            // A missing source returns false without creating the target; any failure while
            // copying is logged and also gives false.
            if (oldfile.exists()) { // 文件存在时
                try (InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1024];
                    int bytesum = 0;
                    int byteread = 0;
                    // Copies in 1 KB chunks and prints the running byte total to standard output.
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; // 字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "复制单个文件操作出错 error = " + e.getMessage());
        }
        return false;
    }

    public static void renameHeadImage(String oldPathName, String newPathName) {
        LogUtil.d(TAG, "oldPath = " + oldPathName + ",new path = " + newPathName);
        // The names are appended with no separator inserted, so they must begin with one to land
        // inside the folder.
        File oldFile = new File(getSharePicDir() + oldPathName);
        File newFile = new File(getSharePicDir() + newPathName);
        // Together with the next block this clears whatever sits at the target name before the
        // rename, since a freshly created empty file is deleted straight after.
        if (!newFile.exists()) {
            LogUtil.d(TAG, "current downloadFile disappeared");
            try {
                newFile.createNewFile();
            } catch (IOException e) {
                LogUtil.d(TAG, "current downloadFile error = " + e.getMessage());
            }
        }
        if (newFile.exists()) {
            newFile.delete();
            LogUtil.d(TAG, "current exits a old headImg,delete it");
            newFile = new File(getSharePicDir() + newPathName);
        }
        oldFile.renameTo(newFile);
        // headPath is set to the new location regardless of the rename result.
        setHeadPath(getSharePicDir() + newPathName);
        LogUtil.d(TAG, "头像下载并重命名完成");
    }

    public static boolean containsChinese(String str) {
        // Matches any one character in the CJK range U+4E00 to U+9FA5 anywhere in the string, so
        // "abc中" gives true.
        String regex = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);

        if (m.find()) {
            return true;
        }
        return false;
    }

    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        // A non-activity context counts as alive whenever it is non-null; an activity only while
        // neither finishing nor destroyed.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return false;
            }
        }
        return true;
    }

    public static String resolveHeadPath(Context context) {
        if (TextUtils.isEmpty(headPath)) {
            loadHeadPath(context);
        }
        return headPath;
    }

    public static void loadHeadPath(Context context) {
        headPath = AccountInfoUtil.getHeadImagePath(context);
        // Falls back to the default head image when the account store has no path.
        if (TextUtils.isEmpty(headPath)) {
            headPath = DefaultHeadManager.getDefaultHead(context);
        }
    }

    public static void setHeadPath(String headUrl) {
        // Empty values are ignored, so the cached path is never cleared here.
        if (!TextUtils.isEmpty(headUrl)) {
            headPath = headUrl;
        }
    }


    public static String readStreamToString(FileInputStream stream, String encode) {
        if (null == stream) {
            return null;
        }

        String content = null;
        BufferedReader br = null;
        try {
            StringBuilder sb = new StringBuilder();
            String line;
            if (TextUtils.isEmpty(encode)) {
                br = new BufferedReader(new InputStreamReader(stream));
            } else {
                // encode names a charset; an unknown name throws UnsupportedEncodingException, an
                // IOException, which makes the method return null.
                br = new BufferedReader(new InputStreamReader(stream, encode));
            }

            while ((line = br.readLine()) != null) {
                // Every line gets "\r\n" and the final pair is removed below, so "a\nb\n" becomes
                // "a\r\nb"; an empty stream yields "".
                sb.append(line).append("\r\n");
            }

            if (sb.length() >= 2) {
                content = sb.delete(sb.length() - 2, sb.length()).toString();
                return content;
            } else {
                return "";
            }

        } catch (IOException e) {
            LogUtil.e("FileUtil", e);
        } finally {
            // Closing the reader also closes the caller's stream.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }
}

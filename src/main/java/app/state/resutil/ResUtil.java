/*
 * Manages state resource packages in the state directory. uncompressRes deletes a package's old
 * folder, unzips the downloaded archive through MeldeNiaManager and returns the entries listed in
 * its encrypted desc.json. hasCompleteResFiles checks an unpacked folder by entry count and
 * desc.json contents. readDescInfo decrypts desc.json to a file descriptor and parses it as JSON
 * into ResBeans. Failures are logged and returned as false or null instead of being thrown.
 */
package app.state.resutil;

import android.os.ParcelFileDescriptor;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.state.bean.ResBean;
import com.brirevan.state.bean.ResBeans;
import com.brirevan.utils.encode.JSONUtil;

import app.meldenia.MeldeNiaManager;
import res.dbcache.DbResInfoCache;
import app.res.safe.IoUtil;
import app.storage.FileUtils2;
import app.util3.FileUtils;
import app.util3.PersonalFileManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class ResUtil {

    public static final String TAG = "ResUtil";

    public static final String DESC_FILE_NAME = "desc.json";


    public static boolean hasCompleteResFiles(String pkgName, int pkgNum) {
        // The trailing separator makes this a directory path, which is how isResFileExistAt and
        // readDescInfo receive it.
        String localResPath = PersonalFileManager.getStateDir() + pkgName + File.separator;
        File file = new File(localResPath);
        if (!file.exists()) {
            LogUtil.w(TAG, pkgName + " is not exists!");
            return false;
        }

        File[] childFiles = file.listFiles();
        // listFiles returns null when the path is not a readable directory; pkgNum counts every
        // entry in the folder, desc.json included.
        if (childFiles == null || childFiles.length != pkgNum) {
            LogUtil.w(TAG, pkgName + " child is not equals resCount!");
            return false;
        }

        if (!MeldeNiaManager.getInstance().isResFileExistAt(localResPath, DESC_FILE_NAME)) {
            LogUtil.w(TAG, pkgName + " child desc file is not exists!");
            return false;
        }
        List<ResBean> descBeans = readDescInfo(localResPath);
        if (CollectionUtil.isEmpty(descBeans)) {
            LogUtil.w(TAG, pkgName + " desc info null");
            return false;
        }
        // The folder must hold exactly one more entry than desc.json lists; with pkgNum 11, only
        // 10 beans pass.
        if (descBeans.size() != pkgNum - 1) {
            LogUtil.w(TAG, pkgName + " desc info invalid");
            return false;
        }

        return true;
    }

    public static List<ResBean> uncompressRes(String pkgFileName, String packageName) {

        LogUtil.d(TAG, "uncompress : fileName = [" + pkgFileName + "], packageName = [" + packageName + "]");
        // 1. 删除本地资源包
        String localResPath = PersonalFileManager.getStateDir();
        String deletePath = localResPath + packageName;
        // Removing the old folder first keeps files from an earlier package from staying behind
        // and changing the entry count checked in hasCompleteResFiles.
        FileUtils2.deleteDir(deletePath);
        LogUtil.d(TAG, "删除本地资源包: Path = [" + deletePath + "]");

        // 2. 解压
        unzipResource(pkgFileName, localResPath);

        // 3. 返回资源描述内容。

        String descDecryptPath = PersonalFileManager.getStateDir() + packageName + File.separator;
        // The archive is expected to unpack into a folder named after packageName; if desc.json is
        // not found there, null is returned.
        if (MeldeNiaManager.getInstance().isResFileExistAt(descDecryptPath, DESC_FILE_NAME)) {
            // 读取资源描述文件desc.json
            List<ResBean> descBeans = readDescInfo(descDecryptPath);
            return descBeans;
        } else {
            return null;
        }
    }

    public static boolean unzipResource(String pkgFileName, String localResPath) {
        String resourceName = localResPath + pkgFileName;
        try {
            // Cached info for resource type 2 is cleared before unzipping with the same type
            // value.
            DbResInfoCache.getInstance().deleteByResType(2);
            boolean unZipFileResult = MeldeNiaManager.getInstance().unZipFile(resourceName, localResPath, 2);
            LogUtil.d(TAG, "uncompress: unZipFileResult = [" + unZipFileResult + "], resourceName = [" + resourceName + "]");
            // The archive is deleted after the unzip attempt whatever its result, and true is
            // returned whenever no exception occurs; the unzip result is only logged.
            FileUtils2.deleteFile(resourceName);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "解压资源出错:", e);
        }
        return false;
    }

    public static List<ResBean> readDescInfo(String resPath) {
        ParcelFileDescriptor pfd = null;
        try {
            pfd = MeldeNiaManager.getInstance().decryptFile(resPath, DESC_FILE_NAME);
            if (pfd != null) {
                // Starting with an empty list means a JSON parse failure returns an empty list,
                // while a missing descriptor or a read error returns null.
                List<ResBean> resBeanList = new ArrayList<>();
                String descInfo = FileUtils.readStreamToString(new FileInputStream(pfd.getFileDescriptor()), "UTF-8");

                try {
                    ResBeans resBeans = JSONUtil.fromJson(descInfo, ResBeans.class);
                    if (resBeans != null) {
                        resBeanList = resBeans.getResBeans();
                    }
                } catch (Exception e) {
                    //Report Log
                    LogUtil.e(TAG, "readstatePackageInfo#error", e);
                }
                return resBeanList;
            }
            else {
                LogUtil.e(TAG, "readDescInfo pfd null");
            }
        }
        catch (Exception e) {
            LogUtil.e(TAG, "readDescInfo#error", e);
        }
        finally {
            // Runs on every path, so the decrypted descriptor is closed even after a parse or read
            // failure.
            IoUtil.closeQuietly(pfd);
        }
        return null;
    }
}

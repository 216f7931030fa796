/*
 * Gathers small helpers for the dress module: building prefixed log tags, checking stored resource
 * folders by entry count, detecting a missing dynamic bubble file, probing a package for a service
 * action, and shortening paths for logs. Both folder checks try to delete a folder that fails
 * them, which File.delete only achieves for a plain file or an empty directory.
 */
package dress.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.dress.DressFileManager;
import app.dress.DressInitApi;

import com.brirevan.dress.bean.DbBubble;
import com.brirevan.log.LogUtil;

import java.io.File;
import java.util.List;

public class DressSourceUtil {

    /**
     * Not final, but each tag reads it once when built, so a later change only affects tags built
     * afterwards.
     */
    public static String TAG_PREFIX = "Dress_Api_";

    /**
     * Must stay below TAG_PREFIX, since static fields initialize in text order and buildTag reads
     * the prefix.
     */
    public static final String TAG = DressSourceUtil.buildTag("DressSourceUtil");


    public static final int FILE_COUNT_SMALL = 4;
    public static final int FILE_COUNT_LARGE = 6;


    /**
     *
     * @param path 判断是否目标文件夹下是否有指定数目的文件
     * @param fileCount 文件个数
     * @return true 表示有当前文件个数的本地文件
     */
    public static boolean isDirWithFileCount(String path, int fileCount) {
        // Counts every entry, subdirectories included. Example: with fileCount 4, four entries
        // give true, while three or five give false and trigger the delete.
        File dirFile = new File(path);

        if (dirFile.isDirectory()) {

            String[] fileArray = dirFile.list();

            if (fileArray != null && fileArray.length == fileCount) {
                return true;
            }
        }

        //当前文件不正确直接删除掉
        dirFile.delete();

        return false;
    }

    /**
     * 设置日志前缀
     * @param file 具体类的Tag值
     */
    //设置日志名称, @file 当前类的名称
    public static String buildTag(String file){
        return TAG_PREFIX + file ;
    }

    public static boolean isDirWithFileCountInRange(String path, int fileCountMin, int fileCountMax) {
        // An empty path returns false without touching the file system. Both bounds are inclusive,
        // so min 4 and max 6 accept 4, 5 or 6 entries.
        if(TextUtils.isEmpty(path))
            return false;
        File dirFile = new File(path);

        if (dirFile.isDirectory()) {

            String[] fileArray = dirFile.list();

            if (fileArray != null && fileArray.length >= fileCountMin && fileArray.length <= fileCountMax) {
                return true;
            }
        }

        //当前文件不正确直接删除掉
        dirFile.delete();

        return false;
    }


    /**
     * 判断当前的动态气泡资源是否缺失
     * @param isSupportDynamic 当前版本是否支持动态气泡
     * @return true 表示缺失了 false 表示不缺失
     */
    public static boolean isDynamicResourceMissing(@NonNull DbBubble bubble, boolean isSupportDynamic) {
        // 如果movementType 不为2则不是动态类型，不需要再去判断
        if (bubble.getMovementType() != 2) {
            return false;
        }
        // 当前版本是否支持动态气泡
        if (!isSupportDynamic) {
            LogUtil.i(TAG, "当前版本不支持动态气泡");
            return false;

        }

        // Only a bubble of movementType 2 on a version that supports dynamic bubbles gets here; an
        // empty path and a path that no longer exists both count as missing.
        String dynamicFilePath = bubble.getDynamicSourcePath();

        if (TextUtils.isEmpty(dynamicFilePath)) {

            LogUtil.i(TAG, "动态气泡资源文件地址不存在 data:"+bubble);

            return true;
        }

        File file = new File(dynamicFilePath);

        if (!file.exists()) {
            LogUtil.i(TAG, "动态气泡资源文件数据缺失 data:"+bubble);

            return true;
        }

        return false;
    }


    /**
     * Check if package with `packageName` has a service that supports `action`.
     */
    public static boolean hasServiceForAction(Context ctx, String action, String packageName) {
        final PackageManager pm = ctx.getPackageManager();
        Intent intent = new Intent(action);
        intent.setPackage(packageName);

        // Retrieve all services that can match the given intent
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(intent,
                PackageManager.MATCH_ALL);

        // MATCH_ALL asks the platform not to filter the results, so any matching service yields
        // true.
        return !resolveInfo.isEmpty();
    }


    /**
     * 日志输出格式化，去掉绝对路径
     * @param path 输出内容
     * @return 格式化后的路径
     */
    public static String stripRootPath(String path){

        // In debug the full path is kept. Otherwise every occurrence of the base path is removed,
        // so base "/b" turns "/b/bubble/x/" into "/bubble/x/".
        if(TextUtils.isEmpty(path) || DressInitApi.getInstance().isDebug()){
            return path;
        }

        String basePath = DressFileManager.getBasePath();
        String relativePath = path.replace(basePath,"");

        return relativePath;
    }

}

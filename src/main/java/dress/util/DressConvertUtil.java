/*
 * Copies dress resources (bubbles, heads, nicknames) from the beans handed over by the remote side
 * into this app's own storage in encrypted form, then builds the database beans that point at the
 * stored copies. Each convert method gets a root directory from DressFileManager, derives a
 * per-resource subfolder with buildSubPath, stores the files, and only then fills the Db bean from
 * the remote fields. The first-generation beans name a source directory on disk, which
 * encryptDressFile walks. The V2 beans carry ParcelFileDescriptor entries, which are encrypted
 * straight from the descriptor and closed after use, and each entry's file name must first pass
 * isPlainFileName.
 */
package dress.util;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.brirevan.dress.bean.DbBubble;
import com.brirevan.dress.bean.DbHead;
import com.brirevan.dress.bean.DbNickname;
import com.brirevan.log.LogUtil;
import com.brirevan.personalitydress.aidl.RemoteBubble;
import com.brirevan.personalitydress.aidl.RemoteHead;
import com.brirevan.personalitydress.aidl.RemoteNickname;
import com.brirevan.personalitydress.aidl.guard.RemoteBubbleV2;
import com.brirevan.personalitydress.aidl.guard.RemoteHeadV2;
import com.brirevan.personalitydress.aidl.guard.RemoteNicknameV2;
import com.brirevan.resguard.bean.out.DeResOutBean;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import app.dress.DressFileManager;
import app.dress.DressInitApi;
import app.meldenia.MeldeNiaManager;
import app.res.safe.IoUtil;
import app.storage.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * @des <p>　pfd -> remote -> db </p>
 *
 */

public class DressConvertUtil {
    /**
     * Built through buildTag, so every log line from this class carries the shared dress prefix.
     */
    public static final String TAG = DressSourceUtil.buildTag("DressConvertUtil");

    /**
     * 将RemoteBubble 转DbBubble
     * 这里需要将文件从RemoteBubble 转化存储到自己的沙盒中
     */
    public static DbBubble convertToDbBubble(RemoteBubble remoteBubble) {

        if (null == remoteBubble) {
            LogUtil.d(TAG, "convertToDbBubble: remoteBubbleV2 null");
            return null;
        }

        // Only the static root is required; the dynamic root fetched below is passed on as
        // returned, without a check.
        String rootPath = DressFileManager.getBubblePath();

        if (null == rootPath) {
            LogUtil.d(TAG, "convertToDbBubble: rootPath null");
            return null;
        }

        String targetPath = buildSubPath(rootPath, remoteBubble.getSourcePath());

        String dynamicTargetPath = buildSubPath(DressFileManager.getDynamicBubblePath(), remoteBubble.getDynamicResourcePath());
        // Both stores are attempted whatever the other's outcome; 1002 is the type code this class
        // passes for bubbles in both the V1 and V2 paths.
        boolean resStoreResult = encryptDressFile(remoteBubble.getSourcePath(), targetPath, 1002);
        boolean resDynamicStoreResult = encryptDressFile(remoteBubble.getDynamicResourcePath(), dynamicTargetPath, 1002);

        DbBubble bubble = new DbBubble();

        // Success of either store is enough: the bean then records both target paths, including
        // the one whose store failed. When both fail, a bean is still returned, with null paths,
        // rather than null.
        if (resStoreResult || resDynamicStoreResult) {
            bubble.setSourcePath(targetPath);
            bubble.setDynamicSourcePath(dynamicTargetPath);

        } else {
            //TODO 以防静态存储失败，动态资源存储成功没有清除的情况
            LogUtil.e(TAG, "convertToDbBubble: encryptDressFile fail");
            bubble.setSourcePath(null);
            bubble.setDynamicSourcePath(null);
        }

        // The remaining fields are copied as they are, whatever the store outcome.
        bubble.setBubbleId(remoteBubble.getBubbleId());
        bubble.setTextColor(remoteBubble.getTextColor());
        bubble.setWaveStartColor(remoteBubble.getWaveStartColor());
        bubble.setWaveStopColor(remoteBubble.getWaveStopColor());
        bubble.setMovementType(remoteBubble.getMovementType());
        bubble.setCarouseNum(remoteBubble.getCarouseNum());

        return bubble;
    }

    /**
     * 将外部文件加密存储
     *
     * @param inDressPath src 文件夹
     * @param outDressPath  加密到目标路径
     * @param resType    资源类型
     * @return true 表示存储成功， false 表示存储失败
     */
    public static boolean encryptDressFile(String inDressPath, String outDressPath, int resType) {

        // Input must be a directory of plain files. The result is true only when at least one file
        // was encrypted into outDressPath and no file failed.
        if (TextUtils.isEmpty(inDressPath) || TextUtils.isEmpty(outDressPath)) {
            LogUtil.w(TAG, "encryptDressFile: data invalid inDressPath = [" + inDressPath + "], outDressPath = [" +
                    DressSourceUtil.stripRootPath(outDressPath) + "], resType = [" + resType + "]");
            return false;
        }

        File directory = new File(inDressPath);


        if (!directory.exists() || !directory.isDirectory()) {

            LogUtil.d(TAG, "encryptDressFile: inDressPath not exit: " + inDressPath);
            return false;
        }

        File[] files = directory.listFiles();

        // An empty or unlistable source directory is removed and reported as failure; File.delete
        // only removes a directory that is empty, and any throwable from the delete is swallowed.
        if (null == files || files.length == 0) {
            try {
                directory.delete();
            } catch (Throwable ex) {

            }

            LogUtil.d(TAG, "encryptDressFile: inDressPath not have file : " + inDressPath);

            return false;
        }

        // The target directory is created before any file is encrypted into it.
        FileUtils2.createDir(outDressPath);

        File targetFile = new File(outDressPath);

        int storeFileCount = 0;

        for (File file : files) {

            // Subdirectories are skipped and not counted: three files and one subfolder give three
            // encryptions and a count of 3, while a folder holding only subfolders gives 0 and
            // false.
            if (file.isFile()) {

                String name = file.getName();

                // The parent is the source directory itself; the encryptor receives the folder and
                // the file name separately.
                String path = file.getParentFile().getAbsolutePath();

                boolean result = MeldeNiaManager.getInstance().encryptFileByPath(path, name, targetFile.getAbsolutePath(), resType,
                        false);

                LogUtil.d(TAG, "encryptDressFile : name = [" + DressSourceUtil.stripRootPath(outDressPath) + name + "], result = [" + result + "]");

                // The first failure stops the walk, and files encrypted by earlier iterations stay
                // in the target folder.
                if (!result) {
                    return false;
                }

                storeFileCount++;
            }
        }


        return storeFileCount > 0;

    }

    /**
     * V2版本 将RemoteBubble 转DbBubble
     * 这里需要将文件从RemoteBubble 转化存储到自己的沙盒中
     */
    public static DbBubble convertToDbBubbleV2(RemoteBubbleV2 remoteBubbleV2) {

        // Unlike the V1 path, any bad entry (null bean, empty or non-plain name, null descriptor)
        // or any failed store aborts the whole conversion with null.
        if (null == remoteBubbleV2) {
            LogUtil.d(TAG, "convertToDbBubbleV2: remoteBubbleV2 null");
            return null;
        }

        String rootPath = DressFileManager.getBubblePath();

        if (null == rootPath) {
            LogUtil.d(TAG, "convertToDbBubbleV2: rootPath null");
            return null;
        }
        String resourcePath = remoteBubbleV2.getSourcePath();
        String targetPath = buildSubPath(rootPath, resourcePath);
        // Both targets are computed up front, and each entry later picks one of them.
        String dynamicTargetPath = buildSubPath(DressFileManager.getDynamicBubblePath(), remoteBubbleV2.getDynamicResourcePath());

        ArrayList<DeResOutBean> resOutBeanList = remoteBubbleV2.getResOutBeanList();
        if (CollectionUtil.isEmpty(resOutBeanList)) {
            LogUtil.d(TAG, "convertToDbBubbleV2: resOutBeanList empty");
            return null;
        }
        for (int i = 0; i < resOutBeanList.size(); i++) {
            DeResOutBean deResOutBean = resOutBeanList.get(i);
            if (deResOutBean == null) {
                LogUtil.d(TAG, "convertToDbBubbleV2: deResOutBean null");
                return null;
            }
            String fileName = deResOutBean.getFileName();
            String sourcePath = deResOutBean.getSourcePath();
            if (TextUtils.isEmpty(fileName)) {
                LogUtil.d(TAG, "convertToDbBubbleV2: fileName null");
                return null;
            }
            // Rejects names that are not a single path component, so no entry can be written
            // outside the chosen folder; the descriptor is closed before returning.
            if (!isPlainFileName(fileName)) {
                LogUtil.d(TAG, "convertToDbBubbleV2: fileName invalid");
                IoUtil.close(deResOutBean.getPfd());
                return null;
            }


            ParcelFileDescriptor pfd = deResOutBean.getPfd();
            if (pfd == null) {
                LogUtil.d(TAG, "convertToDbBubbleV2: pfd null");
                return null;
            }
            // An entry whose sourcePath equals the bubble's sourcePath is a static file. Every
            // other entry goes to the dynamic folder, including one with a null sourcePath when
            // the bubble's is non-null; if both are null, the entry counts as static.
            String outDressPath = targetPath;
            // Objects.equals(sourcePath, resourcePath) : 判断静态资源文件，反之为动态资源
            if (!Objects.equals(sourcePath, resourcePath)) {
                outDressPath = dynamicTargetPath;
            }
            boolean resStoreResult = MeldeNiaManager.getInstance().encryptFileByDescriptor(pfd, fileName,
                    outDressPath, 1002);
            LogUtil.d(TAG, "convertToDbBubbleV2 encryptFile: name = [" + DressSourceUtil.stripRootPath(outDressPath) + fileName + "], result = [" + resStoreResult + "]");
            // Closed right after use, whether or not the store succeeded.
            IoUtil.close(pfd);

            if (!resStoreResult) {
                //TODO 以防静态存储失败，动态资源存储成功没有清除的情况
                LogUtil.e(TAG, "convertToDbBubbleV2 encryptFile fail");
                // Files stored by earlier iterations are left in place.
                return null;
            }
        }
        // Reached only when every entry was stored, so both paths are recorded, even if no entry
        // went to one of them.
        DbBubble bubble = new DbBubble();
        bubble.setBubbleId(remoteBubbleV2.getBubbleId());
        bubble.setSourcePath(targetPath);
        bubble.setTextColor(remoteBubbleV2.getTextColor());
        bubble.setWaveStartColor(remoteBubbleV2.getWaveStartColor());
        bubble.setWaveStopColor(remoteBubbleV2.getWaveStopColor());
        bubble.setMovementType(remoteBubbleV2.getMovementType());
        bubble.setCarouseNum(remoteBubbleV2.getCarouseNum());
        bubble.setDynamicSourcePath(dynamicTargetPath);

        return bubble;
    }

    /**
     * 通过资源路径拼接构造存储路径，包含了规则  根路径 + 文件夹名称 + 分隔符号
     *
     * @param rootPath     本地根目录
     * @param resourcePath 资源提供的资源路径,包含了文件夹名称
     * @return 根路径 + 文件夹名称 + 分隔符号
     */
    public static String buildSubPath(String rootPath, String resourcePath) {
        // Falls back to rootPath unchanged when the resource path is empty, has no separator, or
        // ends in a non-plain component. Otherwise it appends the last component plus a separator,
        // with no separator added between root and name. Example: root "/r/bubble/" with
        // "/sdcard/pkg/b01" splits into "", "sdcard", "pkg", "b01" and gives "/r/bubble/b01/".
        // "/sdcard/pkg/b01/" gives the same result, since String.split drops trailing empty
        // strings, and "a/.." gives "/r/bubble/".
        String targetPath = rootPath;
        if (!TextUtils.isEmpty(resourcePath) && resourcePath.contains(File.separator)) {
            String[] strings = resourcePath.split(File.separator);
            // A path made only of separators, such as "/", splits to an empty array, which the
            // length check catches.
            if (strings.length > 0 && isPlainFileName(strings[strings.length - 1])) {
                targetPath = rootPath + strings[strings.length - 1] + File.separator;
            }
        }
        return targetPath;
    }

    /**
     * Accepts only a non-empty, single path component that is not "." or ".."; checking "/" as
     * well as File.separator also covers platforms where the two differ.
     */
    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name)
                && !name.contains("/")
                && !name.contains(File.separator)
                && !".".equals(name)
                && !"..".equals(name);
    }


    /**
     * Head conversion is all-or-nothing: a failed store returns null instead of a bean; 1001 is
     * the type code passed for heads in both versions.
     */
    public static DbHead convertToDbHead(RemoteHead remoteHead) {

        if (null == remoteHead) {
            LogUtil.d(TAG, "convertToDbHead: remoteHead null");
            return null;
        }

        String rootPath = DressFileManager.getHeadDressPath();

        if (null == rootPath) {
            LogUtil.d(TAG, "convertToDbHead: rootPath null");
            return null;
        }

        String targetPath = buildSubPath(rootPath, remoteHead.getSourcePath());

        boolean resStoreResult = encryptDressFile(remoteHead.getSourcePath(), targetPath, 1001);

        if (!resStoreResult) {
            LogUtil.e(TAG, "convertToDbHead: encryptDressFile fail");
            return null;
        }

        DbHead head = new DbHead();
        head.setHeadId(remoteHead.getHeadId());
        head.setSourcePath(targetPath);

        head.setMovementType(remoteHead.getMovementType());
        head.setCarouseNum(remoteHead.getCarouseNum());

        return head;
    }

    public static DbHead convertToDbHeadV2(RemoteHeadV2 remoteHeadV2) {

        if (null == remoteHeadV2) {
            LogUtil.d(TAG, "convertToDbHeadV2: remoteHeadV2 null");
            return null;
        }

        String rootPath = DressFileManager.getHeadDressPath();

        if (null == rootPath) {
            LogUtil.d(TAG, "convertToDbHeadV2: rootPath null");
            return null;
        }
        LogUtil.d(TAG, "convertToDbHeadV2: remoteHeadV2 = [" + remoteHeadV2 + "]");
        String targetPath = buildSubPath(rootPath, remoteHeadV2.getSourcePath());

        // An empty descriptor list fails before anything is written.
        ArrayList<DeResOutBean> resOutBeanList = remoteHeadV2.getResOutBeanList();
        if (CollectionUtil.isEmpty(resOutBeanList)) {
            LogUtil.d(TAG, "convertToDbHeadV2: resOutBeanList empty");
            return null;
        }
        // encryptRemoteDressFiles skips malformed entries, but fails on any rejected store and
        // needs at least one stored file.
        boolean resStoreResult = encryptRemoteDressFiles(resOutBeanList, targetPath, 1001);

        if (!resStoreResult) {
            LogUtil.e(TAG, "convertToDbHeadV2: encryptRemoteDressFile fail");
            return null;
        }

        DbHead head = new DbHead();
        head.setHeadId(remoteHeadV2.getHeadId());
        head.setSourcePath(targetPath);
        head.setMovementType(remoteHeadV2.getMovementType());
        head.setCarouseNum(remoteHeadV2.getCarouseNum());
        LogUtil.d(TAG, "convertToDbHeadV2: head = [" + head + "]");
        return head;
    }


    /**
     * Follows the same flow as convertToDbHead, with the nickname root and type code 1003; only
     * the id and the stored path are carried over.
     */
    public static DbNickname convertToDbNickname(RemoteNickname remoteNickname) {

        if (null == remoteNickname) {
            LogUtil.d(TAG, "convertToDbNickname: remoteNickname null");
            return null;
        }

        String rootPath = DressFileManager.getNickNamePath();

        if (null == rootPath) {
            LogUtil.d(TAG, "convertToDbNickname: rootPath null");
            return null;
        }
        String targetPath = buildSubPath(rootPath, remoteNickname.getSourcePath());
        boolean resStoreResult = encryptDressFile(remoteNickname.getSourcePath(), targetPath, 1003);

        if (!resStoreResult) {
            LogUtil.e(TAG, "convertToDbNickname: encryptDressFile fail");
            return null;
        }

        DbNickname nickname = new DbNickname();
        nickname.setNicknameId(remoteNickname.getNicknameId());
        nickname.setSourcePath(targetPath);

        return nickname;
    }


    public static DbNickname convertToDbNicknameV2(RemoteNicknameV2 remoteNicknameV2) {

        if (null == remoteNicknameV2) {
            LogUtil.d(TAG, "convertToDbNicknameV2 remoteNicknameV2 null");
            return null;
        }

        String rootPath = DressFileManager.getNickNamePath();

        if (null == rootPath) {
            LogUtil.d(TAG, "convertToDbNicknameV2: rootPath null");
            return null;
        }
        String targetPath = buildSubPath(rootPath, remoteNicknameV2.getSourcePath());
        ArrayList<DeResOutBean> resOutBeanList = remoteNicknameV2.getResOutBeanList();
        if (CollectionUtil.isEmpty(resOutBeanList)) {
            LogUtil.d(TAG, "convertToDbNicknameV2: resOutBeanList empty");
            return null;
        }
        boolean resStoreResult = encryptRemoteDressFiles(resOutBeanList, targetPath, 1003);
        if (!resStoreResult) {
            LogUtil.e(TAG, "convertToDbHeadV2: encryptRemoteDressFile fail");
            return null;
        }
        DbNickname nickname = new DbNickname();
        nickname.setNicknameId(remoteNicknameV2.getNicknameId());
        nickname.setSourcePath(targetPath);

        return nickname;
    }


    /**
     * 加密存储多个PFD文件
     *
     * @return 是否存储成功
     */
    public static boolean encryptRemoteDressFiles(ArrayList<DeResOutBean> list, String outDressPath, int resType) {
        // Malformed entries (null bean, empty or non-plain name, null descriptor) are skipped
        // rather than failing the batch, and a non-plain name still has its descriptor closed.
        // Example: entries null, "../x" and "a.png" skip two and store one, returning true; a list
        // whose entries are all skipped returns false.
        if (CollectionUtil.isEmpty(list)) {
            LogUtil.d(TAG, "encryptRemoteDressFile: list null");
            return false;
        }
        int storeFileCount = 0;
        for (int i = 0; i < list.size(); i++) {
            DeResOutBean deResOutBean = list.get(i);
            if (deResOutBean == null) {
                LogUtil.d(TAG, "encryptRemoteDressFile: deResOutBean null");
                continue;
            }
            String fileName = deResOutBean.getFileName();

            if (TextUtils.isEmpty(fileName)) {
                LogUtil.d(TAG, "encryptRemoteDressFile: fileName null");
                continue;
            }

            if (!isPlainFileName(fileName)) {
                LogUtil.d(TAG, "encryptRemoteDressFile: fileName invalid");
                IoUtil.close(deResOutBean.getPfd());
                continue;
            }

            ParcelFileDescriptor pfd = deResOutBean.getPfd();
            if (pfd == null) {
                LogUtil.d(TAG, "encryptRemoteDressFile: pfd null");
                continue;
            }
            // This extra pre-store line is logged only when DressInitApi reports debug.
            if (DressInitApi.getInstance().isDebug()) {
                LogUtil.d(TAG, "encryptRemoteDressFile : name = [" + DressSourceUtil.stripRootPath(outDressPath) + fileName + "]");
            }
            boolean resStoreResult = MeldeNiaManager.getInstance().encryptFileByDescriptor(pfd, fileName,
                    outDressPath, resType);
            LogUtil.d(TAG, "encryptRemoteDressFile : name = [" + DressSourceUtil.stripRootPath(outDressPath) + fileName + "], result = [" + resStoreResult + "]");
            // Each descriptor is closed once its store returns, before the result is checked.
            IoUtil.close(pfd);
            // A failed store ends the batch at once, and entries after it are not processed.
            if (!resStoreResult) {
                return false;
            }
            storeFileCount++;
        }
        return storeFileCount > 0;
    }
}

/*
 * Encrypts resources into app storage and decrypts them back as ParcelFileDescriptors, while
 * ciphering, md5 work and path resolution run in native methods from the xtcResGuard library. Each
 * encrypt path first stages its input (zip entry, descriptor or buffer) in a file. It then has
 * enFile write to filePrefix plus the destination name and returns the md5 that enFile reports.
 * Each decrypt path has decryptFile or decryptPreFile write to a temporary file, duplicates a
 * descriptor to that data and deletes the file. Failures are logged and sent as a behavior event
 * tagged with an error type, and null takes the place of the failed result.
 */
package com.brirevan.resguard;

import android.content.Context;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.brirevan.cipher.AppResourceCipher;
import com.brirevan.common.bigdata.BehaviorUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.resguard.bean.in.DePreResInBean;
import com.brirevan.resguard.bean.in.DeResInBean;
import com.brirevan.resguard.bean.in.EnResBufferInBean;
import com.brirevan.resguard.bean.in.EnResInBaseBean;
import com.brirevan.resguard.bean.in.EnResPfdInBean;
import com.brirevan.resguard.bean.out.DeResOutBean;
import com.brirevan.resguard.bean.out.EnResOutBean;

import app.file.FileUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 外部调用主类
 */
public class XtcResGuard {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_FILE = 1;
    public static final String LOG_TAG = "XtcResGuard";
    /**
     * Values sent as the type entry of the utils_resGuard event: 1 for encryption, 2 for local
     * decryption, 3 for remote decryption and 4 for preset decryption.
     */
    public static final String ERROR_TYPE_EN = "1";
    public static final String ERROR_TYPE_DE_LOCAL = "2";
    public static final String ERROR_TYPE_DE_REMOTE = "3";
    public static final String ERROR_TYPE_PRE = "4";

    static {
        // Runs once when the class is initialized, before any native method can be called; if the
        // library cannot be found, loading throws UnsatisfiedLinkError.
        System.loadLibrary("xtcResGuard");
    }

    public final Context context;
    /**
     * Prepended to every encrypted file name and removed with replace when decrypted names are
     * reported; with prefix enc_ and name a.png the file is enc_a.png and comes back as a.png.
     * replace drops every occurrence, not just the leading one.
     */
    public final String filePrefix;
    public AppResourceCipher cipher;

    /**
     * xtcresguard
     *
     * @param context Save the context
     */
    public XtcResGuard(Context context, String filePrefix) throws Throwable {
        this.context = context;
        this.filePrefix = filePrefix;
        this.cipher = new AppResourceCipher(context);
    }

    /**
     * 批量加密资源
     *
     * @param zipFilePath 原始zip路径
     * @param encFilePath 加密文件路径
     * @return 加密后的 inBeans
     */
    public List<EnResOutBean> enResZip(String zipFilePath, String encFilePath) {
        // Builds one EnResOutBean per extracted file; the first failure reports ERROR_TYPE_EN and
        // returns null instead of a partial list, and files encrypted before it remain on disk.
        List<EnResOutBean> outBeans = new ArrayList<>();

        // Keys are the entries' paths inside the archive, such as img/a/b.png; HashMap iteration
        // has no fixed order, so output order need not follow the archive.
        HashMap<String, File> zipFiles = extractZip(context, zipFilePath);
        for (Iterator<Map.Entry<String, File>> iterator = zipFiles.entrySet().iterator(); iterator.hasNext(); ) {
            // Recomputed for every entry because the subfolder suffix is appended to it below; a
            // shared string would keep folders from earlier entries.
            String encFileDir = FileUtils.relativeFilesPath(context, encFilePath);
            Map.Entry<String, File> entry = iterator.next();
            String key = entry.getKey();
            File srcFile = entry.getValue();

            try {
                // Rebuilds the entry's folder part. For key img/a/b.png the split gives img, a and
                // b.png, so img/a/ is appended after a separator and the encrypted file mirrors
                // the archive layout. A top-level key such as b.png adds nothing.
                String[] keyInfo = key.split("/");
                if (keyInfo.length > 1) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < keyInfo.length - 1; i++) {
                        sb.append(keyInfo[i]).append("/");
                    }
                    encFileDir += File.separator + sb.toString();
                }
                String encFileName = filePrefix + srcFile.getName();
                // create resolves the directory and name natively; its parent folder may not exist
                // yet, which is why mkdirs follows.
                File encFile = XtcResGuard.create(context, encFileDir, encFileName);
                File dstFileDirDir = encFile.getParentFile();
                if (!dstFileDirDir.exists()) {
                    dstFileDirDir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(encFile);
                // enFile writes the encrypted bytes into fos and returns an md5 that is carried in
                // the out bean, the same kind of value decryptFile takes as originMd5.
                String md5 = enFile(context, srcFile, fos);
                // The plain copy extracted from the zip is removed as soon as it has been
                // encrypted.
                srcFile.delete();
                fos.close();
                // Records the resolved directory including the subfolder, not the caller's
                // encFilePath.
                outBeans.add(new EnResOutBean(encFileDir, encFileName, md5));
            } catch (Exception e) {
                reportError(context, ERROR_TYPE_EN);
                return null;
            }
        }
        zipFiles.clear();

        return outBeans;
    }

    /**
     * 远程解密资源
     * 包含文件格式类型和Buffer格式类型
     *
     * @param inBeans 解密所需要的bean
     * @return 解密后的outBeans
     */
    public ArrayList<DeResOutBean> deResToRemote(List<DeResInBean> inBeans) {
        // inBeans must not be null, since its size is logged first; only TYPE_FILE beans produce
        // output, so the list can be shorter than the input, and a failed file adds null.
        LogUtil.i(LOG_TAG, "deResToRemote, inBeanList size = " + inBeans.size());

        ArrayList<DeResOutBean> outBeanList = new ArrayList<>();

        for (DeResInBean resInBean : inBeans) {
            int resType = resInBean.getResType();
            LogUtil.i(LOG_TAG, "resInBean = " + resInBean.toString());

            switch (resType) {
                case ResTypeValue.TYPE_FILE:
                    DeResOutBean outBean = deResByFileToRemote(resInBean);
                    outBeanList.add(outBean);
                    break;
                case ResTypeValue.TYPE_BUFFER:
                default:
                    break;
            }
        }

        return outBeanList;
    }

    /**
     * Decrypts one file into a temporary file, copies its bytes into a shared MemoryFile and
     * returns a duplicated descriptor to that memory, so the result outlives the deleted temporary
     * file; null for an invalid bean or any failure.
     */
    private DeResOutBean deResByFileToRemote(DeResInBean resInBean) {
        LogUtil.i(LOG_TAG, "getDeResByFileToRemote...");

        if (resInBean == null || !resInBean.isValid()) {
            LogUtil.i(LOG_TAG, "resInBean is null...");
            return null;
        }

        try {
            LogUtil.i(LOG_TAG, "start decrypt res...");

            // Resolved relative to the app's files, while the out bean keeps the caller's original
            // srcFileDir.
            String srcFileDir = FileUtils.relativeFilesPath(context, resInBean.getSrcFileDir());
            File srcFile = XtcResGuard.create(context, srcFileDir, resInBean.getSrcFileName());

            boolean isDirect = resInBean.isDirect();
            File temFile;
            // isDirect selects a file made by createExternal under a temp folder instead of a
            // uniquely named File.createTempFile file.
            if (isDirect) {
                // 上层直接使用
                temFile = XtcResGuard.createExternal(context, "temp", "tempfile");
            } else {
                temFile = File.createTempFile("tempfile", null);
            }
            FileOutputStream tempfos = new FileOutputStream(temFile);
            // On a false result the stream is closed and the partial temporary file deleted before
            // the exception reaches the catch, which reports ERROR_TYPE_DE_REMOTE.
            if (!decryptFile(context, srcFile, resInBean.getMd5Value(), tempfos)) {
                tempfos.close();
                temFile.delete();
                throw new IOException("decryptFile failed");
            }

            FileInputStream tempfis = new FileInputStream(temFile);
            // On a freshly opened FileInputStream, available gives the file's full size, which
            // sizes both the MemoryFile and the buffer; only the count returned by the single read
            // is written.
            int fileSize = tempfis.available();
            MemoryFile sharedMemoryFile = new MemoryFile("xtcRes_shared", fileSize);
            // getFileDescriptor is not public MemoryFile API and is reached by reflection; if the
            // platform lacks it, getDeclaredMethod throws and the catch returns null.
            Method file = MemoryFile.class.getDeclaredMethod("getFileDescriptor");
            byte[] buffer = new byte[fileSize];
            sharedMemoryFile.writeBytes(buffer, 0, 0, tempfis.read(buffer));
            file.setAccessible(true);
            FileDescriptor fd = (FileDescriptor) file.invoke(sharedMemoryFile);
            // dup yields an independent descriptor to the same shared memory region, so closing
            // the MemoryFile below leaves the returned descriptor usable.
            ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.dup(fd);

            sharedMemoryFile.getOutputStream().close();
            sharedMemoryFile.close();
            tempfos.close();
            tempfis.close();
            temFile.delete();

            // Strips filePrefix from the stored name, so enc_a.png is reported as a.png under the
            // caller's srcFileDir.
            String outFileName = srcFile.getName().replace(filePrefix, "");
            return new DeResOutBean(resInBean.getSrcFileDir(), outFileName, parcelFileDescriptor);
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "getDeResByFileToRemote fail", e);
            reportError(context, ERROR_TYPE_DE_REMOTE);
            return null;
        }
    }


    /**
     * 提取zip 文件
     *
     * @param zipFilePath zip文件路径
     */
    private HashMap<String, File> extractZip(Context context, String zipFilePath) {
        // Maps entry name to extracted file for regular files only; directory entries just get
        // their folders made. An IOException stops extraction and returns what was extracted so
        // far, without an error event.
        HashMap<String, File> fileSet = new HashMap<>();

        try {
            String relativePath = FileUtils.relativeFilesPath(context, zipFilePath);
            // Paths are built by create with an empty directory, and entries below are placed the
            // same way, using their names directly as relative names.
            File zipFile = XtcResGuard.create(context, "", relativePath);
            ZipFile zip = new ZipFile(zipFile);
            Enumeration entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String filePath = entry.getName();
                // Names rejected by isRelativeEntryName, such as /x.png or a/../x.png, are logged
                // and not written.
                if (!isRelativeEntryName(filePath)) {
                    LogUtil.e(LOG_TAG, "Skip zip entry outside target dir: " + filePath);
                    continue;
                }
                if (entry.isDirectory()) {
                    XtcResGuard.create(context, "", filePath).mkdirs();
                } else {
                    File file = XtcResGuard.create(context, "", filePath);
                    File parent = file.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    InputStream inputStream = zip.getInputStream(entry);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    int readBytes;
                    byte[] buffer = new byte[1024];
                    // Copies in 1024-byte chunks until read reports end of stream.
                    while ((readBytes = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, readBytes);
                    }
                    fileOutputStream.close();
                    inputStream.close();
                    fileSet.put(filePath, file);
                }
            }
            zip.close();
        } catch (IOException e) {
            LogUtil.e(LOG_TAG, "Error extracting zip file", e);
        }
        return fileSet;
    }

    /**
     * 预置图片解密加密
     *
     * @param inBeans 预置图片路径
     * @return 解密的资源
     */
    public List<DeResOutBean> getPreResForBatch(List<DePreResInBean> inBeans) {
        // Decrypts each preset bean in order; an invalid or failed bean adds null, so the output
        // has one slot per input.
        Log.i(LOG_TAG, "getPreResForBatch...");

        List<DeResOutBean> outBeans = new ArrayList<>();
        for (DePreResInBean deResInBean : inBeans) {
            LogUtil.i(LOG_TAG, "deResInBean = " + deResInBean.toString());
            DeResOutBean deResOutBean = getDePreResByFile(deResInBean);
            outBeans.add(deResOutBean);
        }

        return outBeans;
    }

    /**
     * 资源加密
     * 可以加密的类型有两种，一种是ParcelFileDescriptor格式，一种则是buffer格式
     *
     * @param inBeans 加密的原始数据
     * @return 加密后的数据
     */
    public List<EnResOutBean> enRes(List<EnResInBaseBean> inBeans) {
        // Dispatches on getType, and the casts assume the value matches the bean class: TYPE_PFD
        // for EnResPfdInBean, TYPE_BUFFER for EnResBufferInBean, otherwise a ClassCastException
        // escapes. Other types are skipped.
        LogUtil.i(LOG_TAG, "enRes...");

        List<EnResOutBean> outBeanList = new ArrayList<>();

        for (EnResInBaseBean inBaseBean : inBeans) {
            int resType = inBaseBean.getType();
            String md5;
            switch (resType) {
                case ResTypeValue.TYPE_PFD:
                    EnResPfdInBean resInBean = (EnResPfdInBean) inBaseBean;
                    LogUtil.i(LOG_TAG, "EnResPfdInBean = " + resInBean.toString());
                    md5 = enResByPfd(resInBean);

                    // out bean
                    EnResOutBean outBean = new EnResOutBean(resInBean.getDestFileDir(), filePrefix + resInBean
                            .getDestFileName(), md5);
                    // Added even when md5 is empty for an invalid bean or null after a failure, so
                    // callers have to check md5 before trusting the entry.
                    outBeanList.add(outBean);
                    break;

                case ResTypeValue.TYPE_BUFFER:
                    EnResBufferInBean bufferInBean = (EnResBufferInBean) inBaseBean;
                    LogUtil.i(LOG_TAG, "EnResBufferInBean = " + bufferInBean.toString());
                    md5 = enResByBuffer(bufferInBean);

                    // 得到out bean
                    EnResOutBean resOutBean = new EnResOutBean(bufferInBean.getDestFileDir(), filePrefix
                            + bufferInBean.getDestFileName(), md5);
                    outBeanList.add(resOutBean);

                    break;

                default:
                    break;
            }
        }

        return outBeanList;
    }

    /**
     * 对数据经过图片加密
     *
     * @param resInBean 输入入口参数
     * @return 输出加密数据
     */
    private String enResByPfd(EnResPfdInBean resInBean) {
        // Returns an empty string for an invalid bean, null after a failure, otherwise the md5
        // from enFile.
        LogUtil.i(LOG_TAG, "enResByPfd...");

        if (resInBean == null || !resInBean.isValid()) {
            LogUtil.i(LOG_TAG, "resInBean is null...");
            return "";
        }

        ParcelFileDescriptor resInBeanPfd = resInBean.getPfd();
        // The copy taken from the descriptor is what enFile reads, and it is deleted after
        // encryption succeeds.
        File srcFile = FileUtils.copyToTempFile(resInBeanPfd);

        try {
            String encFileDir = FileUtils.relativeFilesPath(context, resInBean.getDestFileDir());
            File encFile = XtcResGuard.create(context, encFileDir, filePrefix + resInBean.getDestFileName());
            File encFileDirFile = encFile.getParentFile();
            if (!encFileDirFile.exists()) {
                encFileDirFile.mkdirs();
            }

            FileOutputStream fos = new FileOutputStream(encFile);
            String md5 = enFile(context, srcFile, fos);
            fos.close();
            srcFile.delete();

            return md5;
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "enResByPfd", e);
            reportError(context, ERROR_TYPE_EN);
        }

        return null;
    }

    /**
     * 对数据经过图片加密
     *
     * @param resInBufferBean 输入入口参数
     * @return 输出加密数据
     */
    private String enResByBuffer(EnResBufferInBean resInBufferBean) {
        LogUtil.i(LOG_TAG, "enRestByBuffer...");

        if (resInBufferBean == null || !resInBufferBean.isValid()) {
            LogUtil.i(LOG_TAG, "resInBean is null...");
            return "";
        }

        try {
            // The buffer is staged in a temporary file because enFile reads from a File;
            // try-with-resources closes the stream so every byte is written before enFile reads
            // it.
            File temFile = File.createTempFile("tempfile", null);
            try (FileOutputStream temFos = new FileOutputStream(temFile)) {
                temFos.write(resInBufferBean.getBuffer());
            }

            String destFileDir = FileUtils.relativeFilesPath(context, resInBufferBean.getDestFileDir());
            File destFile = XtcResGuard.create(context, destFileDir, filePrefix + resInBufferBean.getDestFileName());
            File destFileDirFile = destFile.getParentFile();
            if (!destFileDirFile.exists()) {
                destFileDirFile.mkdirs();
            }

            FileOutputStream desFos = new FileOutputStream(destFile);
            String md5 = enFile(context, temFile, desFos);

            desFos.close();
            temFile.delete();

            return md5;
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "enRestByBuffer", e);
            reportError(context, ERROR_TYPE_EN);
        }

        return null;
    }

    /**
     * 解密文件，文件格式
     *
     * @param inBeans 解密所需要的bean
     * @return 解密后的outBeans
     */
    public ArrayList<DeResOutBean> deResToLocal(List<DeResInBean> inBeans) {
        // Same dispatch as deResToRemote but without logging the list size; only TYPE_FILE beans
        // produce output and a failed file adds null.
        ArrayList<DeResOutBean> outBeans = new ArrayList<>();
        for (DeResInBean resInBean : inBeans) {
            int resType = resInBean.getResType();
            LogUtil.i(LOG_TAG, "resType = " + resType);
            switch (resType) {
                case ResTypeValue.TYPE_FILE:
                    DeResOutBean outBean = deResByFileToLocal(resInBean);
                    outBeans.add(outBean);
                    break;

                case ResTypeValue.TYPE_BUFFER:
                default:
                    break;

            }
        }
        return outBeans;
    }

    /**
     * Unlike the remote path, the descriptor is duplicated straight from the temporary file, which
     * is deleted right after; on Android's Linux kernel an open descriptor still reads an unlinked
     * file's data.
     */
    private DeResOutBean deResByFileToLocal(DeResInBean resInBean) {
        if (resInBean == null || !resInBean.isValid()) {
            return null;
        }

        try {
            String srcFileDir = FileUtils.relativeFilesPath(context, resInBean.getSrcFileDir());
            File srcFile = XtcResGuard.create(context, srcFileDir, resInBean.getSrcFileName());

            File temFile = File.createTempFile("tempfile", null);

            FileOutputStream tempfos = new FileOutputStream(temFile);
            if (!decryptFile(context, srcFile, resInBean.getMd5Value(), tempfos)) {
                tempfos.close();
                temFile.delete();
                throw new IOException("decryptFile failed");
            }

            FileInputStream tempfis = new FileInputStream(temFile);
            // The duplicate shares tempfis's file offset, which is still 0 because nothing has
            // been read from it.
            ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.dup(tempfis.getFD());

            tempfos.close();
            tempfis.close();
            temFile.delete();

            String outFileName = srcFile.getName().replace(filePrefix, "");
            return new DeResOutBean(resInBean.getSrcFileDir(), outFileName, parcelFileDescriptor);

        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "getDeResByFileToLocal: " + e);
            reportError(context, ERROR_TYPE_DE_LOCAL);
            return null;
        }
    }

    /**
     * 预置图片解密
     *
     * @param resInBean 预置图片路径
     * @return 解密的资源
     */
    private DeResOutBean getDePreResByFile(DePreResInBean resInBean) {
        // Preset sources are opened with new File rather than create, and decryptPreFile returns
        // no status, so only an exception marks failure here and reports ERROR_TYPE_PRE.
        LogUtil.i(LOG_TAG, "getDePreResByFile...");

        if (resInBean == null || !resInBean.isValid()) {
            LogUtil.i(LOG_TAG, "resInBean is check fail...");
            return null;
        }

        try {
            File srcFile = new File(resInBean.getSrcFileDir(), resInBean.getSrcFileName());

            if (!srcFile.exists()) {
                LogUtil.i(LOG_TAG, "srcFile is not exists...");
                return null;
            }

            File temFile;
            boolean isDirect = resInBean.isDirect();
            if (isDirect) {
                temFile = XtcResGuard.createExternal(context, "temp", "tempfile");
            } else {
                temFile = File.createTempFile("tempfile", null);
            }

            // Parent folders are made here because the folder chosen by createExternal may not
            // exist yet.
            File temFileDir = temFile.getParentFile();
            if (!temFileDir.exists()) {
                temFileDir.mkdirs();
            }

            FileOutputStream tempfos = new FileOutputStream(temFile);
            decryptPreFile(context, srcFile, tempfos, resInBean.getVersion());

            FileInputStream tempfis = new FileInputStream(temFile);
            ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.dup(tempfis.getFD());

            tempfos.close();
            tempfis.close();
            temFile.delete();

            // The name is returned as is, since no filePrefix is stripped from presets.
            return new DeResOutBean(resInBean.getSrcFileDir(), srcFile.getName(), parcelFileDescriptor);
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "getDePreResByFile fail...", e);
            reportError(context, ERROR_TYPE_PRE);
            return null;
        }
    }

    /**
     * Splits on both slash and backslash and rejects null, names starting with either separator,
     * absolute paths and any segment equal to two dots; a/../b fails while a/..b passes.
     */
    private static boolean isRelativeEntryName(String name) {
        if (name == null || name.startsWith("/") || name.startsWith("\\") || new File(name).isAbsolute()) {
            return false;
        }
        for (String part : name.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the utils_resGuard event with the error type and the package name taken from the
     * context argument rather than the field.
     */
    private void reportError(Context context, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("packageName", context.getPackageName());
        BehaviorUtil.customEvent(context, "utils_resGuard", map);
    }

    /**
     * 解密预置资源
     *
     * @param context 上下文
     * @param in 进入文件
     * @param out 输出文件流
     * @param version 版本
     */
    public static native void decryptPreFile(Context context, File in, FileOutputStream out, int version);

    /**
     * 解密文件
     *
     * @param context 上下文
     * @param in 进入文件
     * @param originMd5 原始md5
     * @param out 输出文件流
     * @return 结果是否成功，true: 成功，false:失败
     */
    public static native boolean decryptFile(Context context, File in, String originMd5,
                                             FileOutputStream out);

    /**
     * 加密文件
     *
     * @param context 上下文
     * @param in 进入文件
     * @param out 输出文件流
     * @return md5 原文件的md5
     */
    public static native String enFile(Context context, File in, FileOutputStream out);

    /**
     * 创建资源文件
     *
     * @param context 上下文
     * @param resFileDir 资源文件
     * @param resFileName 资源文件名称
     * @return 创建文件
     */
    public static native File create(Context context, String resFileDir, String resFileName);

    /**
     * 创建External文件
     *
     * @param context 上下文
     * @param resFileDir 资源文件
     * @param resFileName 资源文件名称
     * @return 创建文件
     */
    public static native File createExternal(Context context, String resFileDir, String resFileName);

}

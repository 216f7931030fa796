/*
 * Implements the same strategy by delegating all encryption and decryption to XtcResGuard instead
 * of a local key. The constructor requires that the class com.brirevan.cipher.AppResourceCipher
 * can be loaded, then derives version from the init mode plus 10000 and builds a prefix from it.
 * Each file or descriptor goes to XtcResGuard in a one-element input list, and only the first
 * output bean's md5 or descriptor is returned. In the two encrypt methods, failures are logged and
 * produce null rather than being thrown.
 */
package res.safe;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.resguard.XtcResGuard;
import com.brirevan.resguard.bean.in.DeResInBean;
import com.brirevan.resguard.bean.in.EnResInBaseBean;
import com.brirevan.resguard.bean.in.EnResPfdInBean;
import com.brirevan.resguard.bean.out.DeResOutBean;
import com.brirevan.resguard.bean.out.EnResOutBean;

import app.meldenia.MeldeNiaInitApi;
import app.res.safe.IoUtil;
import app.res.safe.MeldeNiaUtil;
import app.storage.FileUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class SysFileSafeStrategy implements MeldeNiaStrategy {

    public static final String TAG = MeldeNiaUtil.withPrefix("SysFileSafeStrategy");

    public XtcResGuard resGuard;

    public boolean debug;

    public int version;

    public String prefix;

    public SysFileSafeStrategy(boolean debug) throws Throwable {
        this.debug = debug;

        // Class.forName throws ClassNotFoundException when the class cannot be loaded, and that
        // propagates out of the constructor, which declares Throwable.
        Class<?> appCipherCls = Class.forName("com.brirevan.cipher.AppResourceCipher");
        if(appCipherCls == null) {
            throw new ClassNotFoundException("com.brirevan.cipher.AppResourceCipher find class = " + appCipherCls);
        }

        // Adding 10000 keeps these versions apart from AppFileSafeStrategy's bare mode for any
        // mode below 10000; for example, mode 3 gives 10003 and the prefix xtcEn10003-.
        version = MeldeNiaInitApi.getInstance().getMode() + 10000;
        prefix = "xtcEn" + version + "-";
        // XtcResGuard is given the prefix; no method in this class applies addPrefix to the paths
        // it passes on.
        resGuard = new XtcResGuard(MeldeNiaInitApi.getInstance().getContext(), prefix);
    }

    /**
     * Drops one trailing separator before a directory goes to XtcResGuard, so /data/res/ becomes
     * /data/res. Only one is removed, so /data/res// becomes /data/res/. Null is returned
     * unchanged.
     */
    private String trimSeparator(String path) {
        if(path == null) {
            return path;
        }
        if(path.endsWith(File.separator)) {
            int len = path.length();
            path = path.substring(0, len - 1);
        }

        return path;
    }

    @Override
    public List<EnResOutBean> unZipFile(String zipPath, String outPathDir) {
        if (TextUtils.isEmpty(zipPath)) {
            LogUtil.e(TAG, "unZipFile: zipPath empty");
            return null;
        }

        if (TextUtils.isEmpty(outPathDir)) {
            LogUtil.e(TAG, "unZipFile: outPathDir empty");
            return null;
        }

        List<EnResOutBean> outBeanList = resGuard.enResZip(zipPath, trimSeparator(outPathDir));
        if (debug) {
            LogUtil.d(TAG, "unZipFile: zipPath = [" + zipPath + "], outPathDir = [" + outPathDir + "], size = ["
                    + (outBeanList == null ? 0 : outBeanList.size()) + "]");
        }

        return outBeanList;
    }

    @Override
    public String encryptFile(String filePathDir, String fileName, String outPathDir, boolean delOldFile) {
        if (TextUtils.isEmpty(filePathDir)) {
            LogUtil.e(TAG, "encryptFile: filePathDir empty");
            return "";
        }

        if (TextUtils.isEmpty(fileName)) {
            LogUtil.e(TAG, "encryptFile: fileName empty");
            return "";
        }

        if (TextUtils.isEmpty(outPathDir)) {
            LogUtil.e(TAG, "encryptFile: outPathDir empty");
            return "";
        }

        List<EnResOutBean> outBeanList = null;

        FileInputStream fis = null;
        ParcelFileDescriptor pfd = null;
        try {
            fis = new FileInputStream(new File(filePathDir, fileName));
            // The duplicate is independent of fis; both are closed separately in finally.
            pfd = ParcelFileDescriptor.dup(fis.getFD());
            EnResPfdInBean enResPfdInBean = new EnResPfdInBean(2, trimSeparator(outPathDir),
                    fileName, pfd);
            List<EnResInBaseBean> enResPfdInBeanList = new ArrayList<>();
            enResPfdInBeanList.add(enResPfdInBean);
            outBeanList = resGuard.enRes(enResPfdInBeanList);
        } catch (Exception e) {
            LogUtil.e(TAG, "encryptFile enRes error: ", e);
        } finally {
            IoUtil.closeQuietly(fis);
            IoUtil.closeQuietly(pfd);
            // Runs in finally, so with delOldFile set the source is deleted even when enRes
            // failed.
            if (delOldFile) {
                FileUtils2.deleteFile(new File(filePathDir, fileName));
            }
        }

        if (CollectionUtil.isEmpty(outBeanList)) {
            LogUtil.d(TAG, "encryptFile: outBeanList empty");
            return null;
        }

        // Only the first bean is read, matching the single input bean that was sent.
        EnResOutBean enResOutBean = outBeanList.get(0);
        if (enResOutBean == null) {
            LogUtil.d(TAG, "encryptFile: enResOutBean null");
            return null;
        }

        return enResOutBean.getMd5();
    }

    @Override
    public void updateKeys(int fromVersion, int toVersion) {
        // no-op for this strategy
    }

    @Override
    public String encryptDescriptor(ParcelFileDescriptor pfd, String fileName, String outPathDir) {
        if (pfd == null) {
            LogUtil.e(TAG, "encryptFile: pfd null");
            return "";
        }

        if (TextUtils.isEmpty(fileName)) {
            LogUtil.e(TAG, "encryptFile: fileName empty");
            return "";
        }

        if (TextUtils.isEmpty(outPathDir)) {
            LogUtil.e(TAG, "encryptFile: outPathDir empty");
            return "";
        }

        List<EnResOutBean> outBeanList = null;
        EnResPfdInBean enResPfdInBean = new EnResPfdInBean(2, trimSeparator(outPathDir),
                fileName, pfd);
        List<EnResInBaseBean> enResPfdInBeanList = new ArrayList<>();
        enResPfdInBeanList.add(enResPfdInBean);
        try {
            outBeanList = resGuard.enRes(enResPfdInBeanList);
        } catch (Throwable e) {
            LogUtil.e(TAG, "encryptFile enRes error: ", e);
        } finally {
            IoUtil.closeQuietly(pfd);
        }

        if (CollectionUtil.isEmpty(outBeanList)) {
            LogUtil.d(TAG, "encryptFile: outBeanList empty");
            return null;
        }

        EnResOutBean enResOutBean = outBeanList.get(0);
        if (enResOutBean == null) {
            LogUtil.d(TAG, "encryptFile: enResOutBean null");
            return null;
        }

        return enResOutBean.getMd5();
    }

    @Override
    public ParcelFileDescriptor decryptFile(String filePathDir, String fileName, String md5, boolean useSharedMem,
            boolean externalCache) {
        if (TextUtils.isEmpty(filePathDir)) {
            LogUtil.e(TAG, "decryptFile: filePathDir empty");
            return null;
        }

        if (TextUtils.isEmpty(fileName)) {
            LogUtil.e(TAG, "decryptFile: fileName empty");
            return null;
        }

        if (TextUtils.isEmpty(md5)) {
            LogUtil.e(TAG, "decryptFile: md5 empty");
            return null;
        }

        DeResInBean deResInBean = new DeResInBean(filePathDir);
        deResInBean.setFileInfo(fileName, md5);
        List<DeResInBean> deResInBeanList = new ArrayList<>();
        deResInBeanList.add(deResInBean);

        List<DeResOutBean> deResOutBeanList;
        if (useSharedMem) {
            deResOutBeanList = resGuard.deResToRemote(deResInBeanList);
        } else {
            deResOutBeanList = resGuard.deResToLocal(deResInBeanList);
        }

        if (CollectionUtil.isEmpty(deResOutBeanList)) {
            LogUtil.d(TAG, "decryptFile: deResOutBeans empty");
            return null;
        }

        DeResOutBean deResOutBean = deResOutBeanList.get(0);
        if (deResOutBean == null) {
            LogUtil.d(TAG, "decryptFile: deResOutBean null");
            return null;
        }

        // Returns the descriptor from the first output bean; the result is null on empty inputs,
        // an empty result list or a null first bean.
        return deResOutBean.getPfd();
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public String addPrefix(String fileName) {
        if(TextUtils.isEmpty(fileName)) {
            return "";
        }
        return fileName.startsWith(prefix) ? fileName : prefix + fileName;
    }

}

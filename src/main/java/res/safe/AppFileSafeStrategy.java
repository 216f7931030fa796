/*
 * Encrypts and decrypts resource files on the device with a key held by ResKeyManager, storing
 * each encrypted file under a prefix derived from the init mode. unZipFile extracts an archive and
 * hands the files to encryptFileList. That method runs encryptFile on each file, writing the
 * ciphertext next to the source and deleting the plain copy. encryptDescriptor does the same for
 * an already open descriptor. decryptFile decrypts into a temporary cache file and returns either
 * a read-only descriptor on it or a shared-memory copy, then removes the temp file. Checked crypto
 * and keystore exceptions are wrapped in MeldeNiaException.
 */
package res.safe;

import android.annotation.SuppressLint;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.res.safe.exception.ResMd5Exception;
import com.brirevan.res.safe.exception.MeldeNiaException;
import com.brirevan.resguard.bean.out.EnResOutBean;

import app.meldenia.MeldeNiaFileManager;
import app.meldenia.MeldeNiaInitApi;
import app.res.safe.IoUtil;
import app.res.safe.ResCryptoUtil;
import app.res.safe.ResKeyManager;
import app.res.safe.MeldeNiaUtil;
import e.k.a0.crypto.ZipFileUtils;
import app.storage.FileUtils2;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AppFileSafeStrategy implements MeldeNiaStrategy {

    public static final String TAG = MeldeNiaUtil.withPrefix("AppFileSafeStrategy");

    /**
     * Supplies the key for every encrypt and decrypt call, and is the object updateKeys rotates.
     */
    public ResKeyManager cipher;

    public boolean debug;

    /**
     * The bare init mode, with no offset added, unlike SysFileSafeStrategy.
     */
    public int version;

    /**
     * For mode 3 this is afs3-; addPrefix puts it in front of every encrypted file name this class
     * writes or reads.
     */
    public String prefix;

    /**
     * version comes from the init mode; the key is the one of the encryption version (mode plus
     * the stored error offset), the alias MeldeNiaManager rotates keys to.
     */
    public AppFileSafeStrategy(boolean debug) {
        this.debug = debug;
        version = MeldeNiaInitApi.getInstance().getMode();
        prefix = "afs" + version + "-";
        cipher = new ResKeyManager(MeldeNiaInitApi.getInstance().getContext(),
                version + MeldeNiaUtil.getErrorEncryptVersion());
    }

    @Override
    public List<EnResOutBean> unZipFile(String zipPath, String outPathDir) throws MeldeNiaException, IOException {
        if (TextUtils.isEmpty(zipPath)) {
            LogUtil.e(TAG, "unZipFile: zipPath empty");
            return null;
        }

        if (TextUtils.isEmpty(outPathDir)) {
            LogUtil.e(TAG, "unZipFile: outPathDir empty");
            return null;
        }

        // The extracted files are encrypted beside themselves in outPathDir's tree, and each plain
        // copy is deleted.
        List<File> extractFileList = ZipFileUtils.unzip(zipPath, outPathDir, null);
        return encryptFileList(extractFileList);
    }

    /**
     * Returns null for a null or empty list. Directory entries and files no longer on disk are
     * skipped. A file whose md5 comes back empty is logged and left out of the result, so the
     * result can be shorter than the input.
     */
    private List<EnResOutBean> encryptFileList(List<File> fileList) throws MeldeNiaException, IOException {
        if (debug) {
            LogUtil.d(TAG, "encryptFileList: fileList = [" + fileList + "]");
        }
        if (CollectionUtil.isEmpty(fileList)) {
            LogUtil.d(TAG, "encryptFileList: fileList empty");
            return null;
        }

        List<EnResOutBean> outBeanList = new ArrayList<>();

        for (int i = 0; i < fileList.size(); i++) {
            File extractFile = fileList.get(i);

            if (extractFile.isDirectory()) {
                continue;
            }

            String filePathDir = extractFile.getParentFile().getAbsolutePath();
            String fileName = extractFile.getName();

            if (!extractFile.exists()) {
                if (debug) {
                    LogUtil.d(TAG, "encryptFileDir-encryptFile file not exit ：path = " + filePathDir + fileName);
                } else {
                    LogUtil.d(TAG, "encryptFileDir-encryptFile file not exit ：fileName = " + fileName);
                }
                continue;
            }

            // Source and output directory are the same, so the ciphertext lands beside the plain
            // file; true asks encryptFile to delete the plain file.
            String md5 = encryptFile(filePathDir, fileName, filePathDir, true);
            if (!TextUtils.isEmpty(md5)) {
                // The bean records the prefixed name, which is the name the encrypted file has on
                // disk and the one decryptFile will look for after re-applying the prefix.
                outBeanList.add(new EnResOutBean(filePathDir, addPrefix(fileName), md5));
                extractFile.delete();
            } else {
                if (debug) {
                    LogUtil.d(TAG, "encryptFileDir-encryptFile md5 null ：path = " + filePathDir + fileName);
                } else {
                    LogUtil.d(TAG, "encryptFileDir-encryptFile md5 null ：fileName = " + fileName);
                }
            }
        }
        return outBeanList;
    }

    private List<EnResOutBean> encryptFileDir(String filePathDir) throws MeldeNiaException, IOException {
        if (debug) {
            LogUtil.d(TAG, "encryptFileDir: filePathDir = [" + filePathDir + "]");
        }
        if (TextUtils.isEmpty(filePathDir)) {
            LogUtil.d(TAG, "encryptFileDir: filePathDir empty");
            return null;
        }

        File file = new File(filePathDir);
        if (!file.isDirectory() || !file.exists()) {
            LogUtil.d(TAG, "encryptFileDir: filePathDir not exit");
            return null;
        }

        List<EnResOutBean> outBeanList = new ArrayList<>();

        File[] fileArray = file.listFiles();
        for (int i = 0; i < fileArray.length; i++) {
            File extractFile = fileArray[i];

            if (extractFile.isDirectory()) {
                String subDir = extractFile.getAbsolutePath();
                List<EnResOutBean> subEncryptList = encryptFileDir(subDir);
                if (CollectionUtil.isEmpty(subEncryptList)) {
                    LogUtil.d(TAG, "encryptFileDir subEncryptList empty ：fileDir = " + subDir);
                }
                continue;
            }

            String filePathDir1 = extractFile.getParentFile().getAbsolutePath();
            String fileName = extractFile.getName();

            if (!extractFile.exists()) {
                if (debug) {
                    LogUtil.d(TAG, "encryptFileDir-encryptFile file not exit ：path = " + filePathDir1 + fileName);
                } else {
                    LogUtil.d(TAG, "encryptFileDir-encryptFile file not exit ：fileName = " + fileName);
                }
                continue;
            }

            String md5 = encryptFile(filePathDir1, fileName, filePathDir1, true);
            if (!TextUtils.isEmpty(md5)) {
                outBeanList.add(new EnResOutBean(filePathDir1, fileName, md5));
                extractFile.delete();
            } else {
                if (debug) {
                    LogUtil.d(TAG, "encryptFileDir-encryptFile md5 null ：path = " + filePathDir1 + fileName);
                } else {
                    LogUtil.d(TAG, "encryptFileDir-encryptFile md5 null ：fileName = " + fileName);
                }
            }
        }

        return outBeanList;
    }

    /**
     * Writes the ciphertext to outPathDir under the prefixed name and returns the md5 that
     * ResCryptoUtil reports. Any empty argument gives an empty string. Example: directory /d, name
     * a.png and version 3 write /d/afs3-a.png.
     */
    @Override
    public String encryptFile(String filePathDir, String fileName, String outPathDir, boolean delOldFile)
            throws MeldeNiaException, IOException {
        if (debug) {
            LogUtil.d(TAG, "encryptFile: filePathDir = [" + filePathDir + "], fileName = [" + fileName + "], outPathDir = [" + outPathDir + "]");
        }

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

        String md5 = "";
        try {
            File outFile = new File(outPathDir, addPrefix(fileName));
            md5 = ResCryptoUtil.encryptFile(new File(filePathDir, fileName), outFile, cipher.getResKey());
        } catch (IllegalBlockSizeException | NoSuchAlgorithmException | BadPaddingException | CertificateException
                | KeyStoreException | UnrecoverableEntryException | InvalidKeyException | InvalidAlgorithmParameterException
                | NoSuchPaddingException | NoSuchProviderException e) {
            // Only the checked crypto and keystore exceptions are wrapped; IOException passes
            // through as declared.
            throw new MeldeNiaException(e);
        } finally {
            // Runs in finally, so with delOldFile set the source is deleted even when encryption
            // throws and no ciphertext was produced.
            if (delOldFile) {
                FileUtils2.deleteFile(new File(filePathDir, fileName));
            }
        }
        return md5;
    }

    /**
     * Works like encryptFile but reads from an open descriptor. Once the argument checks pass, pfd
     * is closed in finally whether encryption succeeds or throws. An early return on a null pfd,
     * empty name or empty directory leaves it open.
     */
    @Override
    public String encryptDescriptor(ParcelFileDescriptor pfd, String fileName, String outPathDir)
            throws MeldeNiaException, IOException {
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

        String md5 = "";
        try {
            File outFile = new File(outPathDir, addPrefix(fileName));
            md5 = ResCryptoUtil.encryptFileDescriptor(pfd.getFileDescriptor(), outFile, cipher.getResKey());
        } catch (NoSuchAlgorithmException | BadPaddingException | InvalidKeyException | InvalidAlgorithmParameterException
                | UnrecoverableEntryException | NoSuchPaddingException | IllegalBlockSizeException | CertificateException
                | KeyStoreException | NoSuchProviderException e) {
            throw new MeldeNiaException(e);
        } finally {
            IoUtil.closeQuietly(pfd);
        }
        return md5;
    }

    /**
     * Returns null on any empty argument or when the chosen cache directory is empty.
     * externalCache selects MeldeNiaFileManager's external cache path instead of the internal one.
     */
    @Override
    @SuppressLint("PrivateApi")
    public ParcelFileDescriptor decryptFile(String filePathDir, String fileName, String md5, boolean useSharedMem,
                                            boolean externalCache) throws  MeldeNiaException, IOException, ResMd5Exception {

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

        String cachePath;
        if(externalCache) {
            cachePath = MeldeNiaFileManager.getExternalCachePath();
        } else {
            cachePath = MeldeNiaFileManager.getCachePath();
        }
        if (TextUtils.isEmpty(cachePath)) {
            LogUtil.e(TAG, "decryptFile: cachePath empty");
            return null;
        }

        // Callers pass the plain name; the prefix is added here, and a name that already starts
        // with it is used unchanged.
        File encryptFile = new File(filePathDir, addPrefix(fileName));

        File cacheFile = null;
        try {
            ParcelFileDescriptor pfd;
            // Each call decrypts into a fresh temp file in the cache directory, and the finally
            // block deletes it on every path, including exceptions.
            cacheFile = File.createTempFile("temp", null, new File(cachePath));
            // The expected md5 is passed along with the key to ResCryptoUtil, which performs the
            // decryption into the temp file.
            ResCryptoUtil.decryptFile(encryptFile, cacheFile, md5, cipher.getResKey());
            if (useSharedMem) {
                // copy the decrypted bytes into shared memory and hand out a duplicate of its descriptor
                FileInputStream fileInputStream = new FileInputStream(cacheFile);
                // available() is taken as the full file size. The shared-memory region and the
                // buffer are sized from it, a single read fills the buffer, and len bytes are
                // copied into the region at offset 0.
                int size = fileInputStream.available();

                if (debug) {
                    LogUtil.i(TAG, "FileInputStream size = " + size);
                }

                MemoryFile memoryFile = new MemoryFile("xtcRes_shared", size);
                // getFileDescriptor is not public on MemoryFile, hence the reflection and the
                // PrivateApi suppression. If it cannot be found or invoked, the catch below logs
                // the error and returns null instead of throwing.
                Method method = MemoryFile.class.getDeclaredMethod("getFileDescriptor");
                byte[] buffer = new byte[size];
                int len = fileInputStream.read(buffer);
                memoryFile.writeBytes(buffer, 0, 0, len);

                method.setAccessible(true);
                // dup gives the caller its own descriptor, so closing the MemoryFile and the
                // stream afterwards leaves the returned pfd usable.
                pfd = ParcelFileDescriptor.dup((FileDescriptor) method.invoke(memoryFile));

                memoryFile.getOutputStream().close();
                memoryFile.close();
                fileInputStream.close();
            } else {
                // The descriptor is opened on the temp file itself. Deleting the file right after
                // only removes its directory entry, and the open descriptor can still read it.
                pfd = ParcelFileDescriptor.open(cacheFile, ParcelFileDescriptor.MODE_READ_ONLY);
            }
            FileUtils2.deleteFile(cacheFile);
            return pfd;
        } catch (InvalidKeyException | InvalidAlgorithmParameterException | NoSuchAlgorithmException
                | IllegalBlockSizeException | NoSuchProviderException | BadPaddingException | NoSuchPaddingException
                | CertificateException | UnrecoverableEntryException | KeyStoreException e) {
            throw new MeldeNiaException(e);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            LogUtil.e(TAG, "decryptFile error: ", e);
            return null;
        } finally {
            if (cacheFile != null) {
                FileUtils2.deleteFile(cacheFile);
            }
        }
    }

    @Override
    public int getVersion() {
        return version;
    }

    /**
     * Delegates to ResKeyManager.rotateKey with both version numbers, wrapping checked crypto and
     * keystore errors in MeldeNiaException.
     */
    @Override
    public void updateKeys(int fromVersion, int toVersion) throws MeldeNiaException, IOException {
        try {
            cipher.rotateKey(fromVersion, toVersion);
        } catch (CertificateException | KeyStoreException | NoSuchPaddingException | BadPaddingException
                | IllegalBlockSizeException | InvalidAlgorithmParameterException | NoSuchProviderException
                | UnrecoverableEntryException | InvalidKeyException | NoSuchAlgorithmException e) {
            throw new MeldeNiaException(e);
        }
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    /**
     * Empty names map to an empty string. Prefixing is idempotent: with afs3-, both a.png and
     * afs3-a.png give afs3-a.png.
     */
    @Override
    public String addPrefix(String fileName) {
        if(TextUtils.isEmpty(fileName)) {
            return "";
        }
        return fileName.startsWith(prefix) ? fileName : prefix + fileName;
    }

}

/*
 * Encrypts, decrypts and checks resource files through a strategy object, and records each
 * encrypted file's path and md5 in a database cache. The constructor picks the strategy, falling
 * back to the app-level one if the system one cannot be built. It then compares the current
 * encryption version with the stored one and, on a change, wipes records and files on an io
 * thread. The unzip and encrypt methods save one record per output file. Decryption looks that
 * record up by the prefixed path and hands its md5 to the strategy. Every MeldeNiaException also
 * feeds a shared counter that can force the same wipe.
 */
package app.meldenia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.res.safe.bean.DbResInfo;
import com.brirevan.res.safe.exception.ResMd5Exception;
import com.brirevan.res.safe.exception.MeldeNiaException;
import com.brirevan.resguard.bean.out.EnResOutBean;

import app.res.safe.IoUtil;
import app.res.safe.PathUtil;
import app.res.safe.MeldeNiaReporter;
import app.res.safe.MeldeNiaUtil;
import app.storage.FileUtils2;

import res.dbcache.DbResInfoCache;
import res.safe.AppFileSafeStrategy;
import res.safe.MeldeNiaStrategy;
import res.safe.SysFileSafeStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @desction : 文件加密，解密，校验
 */

public class MeldeNiaManager {
    public static final String TAG = MeldeNiaUtil.withPrefix("MeldeNiaManager");
    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a reference
     * to a half-built manager.
     */
    public static volatile MeldeNiaManager instance;
    /**
     * Atomic because it is incremented both on caller threads and on the io thread that runs the
     * key update in onEncryptVersionChange.
     */
    public AtomicInteger errorCount;//保存文件出错计数
    /**
     * Equals strategy.getVersion() plus errorVersion after checkEncryptVersion, then grows by one
     * each time clearDataOnSaveError acts.
     */
    public int encryptVersion = 0;//加密版本
    /**
     * Loaded from persisted storage at startup, so an offset raised by repeated errors survives
     * restarts and keeps the version raised.
     */
    public int errorVersion = 0;//加密异常时的版本偏移
    /**
     * Comes from the init API's isDeleteCache flag. It decides whether directories and paths
     * appear in logs and is passed to the strategy constructor.
     */
    public boolean verbose;//是否输出详细log
    public MeldeNiaStrategy strategy;//文件加密策略
    public DbResInfoCache dbHelper;//加密文件的数据库

    /**
     * Order matters here: the strategy must exist before checkEncryptVersion, which reads
     * strategy.getVersion().
     */
    public MeldeNiaManager() {
        long startTime = SystemClock.elapsedRealtime();
        errorCount = new AtomicInteger(0);
        dbHelper = DbResInfoCache.getInstance();
        verbose = MeldeNiaInitApi.getInstance().isDeleteCache();
        try {
            strategy = new SysFileSafeStrategy(verbose);
        } catch (Throwable e) {
            if (verbose) {
                LogUtil.e(TAG, "SysFileSafeStrategy not support: " + e.getMessage());
            } else {
                LogUtil.e(TAG, "not support: ");
            }
            strategy = new AppFileSafeStrategy(verbose);
        }
        checkEncryptVersion();
        MeldeNiaUtil.logCost(startTime, "create");
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two racing threads from building two managers.
     */
    public static MeldeNiaManager getInstance() {
        if (instance == null) {
            synchronized (MeldeNiaManager.class) {
                if (instance == null) {
                    instance = new MeldeNiaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every MeldeNiaException on save, unzip, decrypt or key update passes through here. Only the
     * tenth error since the last reset acts: it resets the counter, raises the error offset by
     * one, wipes cached files through onEncryptVersionChange and persists the new offset. Example:
     * with strategy version 3 and offset 0, encryptVersion goes from 3 to 4 and the stored offset
     * becomes 1.
     */
    private void clearDataOnSaveError() {
        if (errorCount.incrementAndGet() < 10) {
            return;//累计10次才清除缓存
        }
        LogUtil.d(TAG, "onSaveError： clear data");
        errorCount.set(0);
        errorVersion++;//偏移量+1，会重走下面得onEncryptVersionChange
        int encryptVersionBeforeChange = encryptVersion;
        int encryptVersionAfterChange = encryptVersion + 1;
        onEncryptVersionChange(encryptVersionAfterChange, encryptVersionBeforeChange);
        encryptVersion++;
        MeldeNiaUtil.setErrorEncryptVersion(errorVersion);
    }

    /**
     * 检查文件加密的版本是否变化
     */
    private void checkEncryptVersion() {
        errorVersion = MeldeNiaUtil.getErrorEncryptVersion();
        int localEncryptVersion = MeldeNiaUtil.getFileEncryptVersion();
        // Example: strategy version 5 with a stored offset of 2 gives encryptVersion 7.
        encryptVersion = strategy.getVersion() + errorVersion;
        LogUtil.d(TAG, "checkEncryptVersionChange: encryptVersion = ["
                + encryptVersion
                + "], localEncryptVersion = ["
                + localEncryptVersion
                + "], errorVersion = ["
                + errorVersion
                + "]");
        // Written before any comparison, so the next start compares against this run's version
        // even while the wipe below is still running.
        MeldeNiaUtil.setFileEncryptVersion(encryptVersion);//记录加密的版本号
        // With no stored version nothing is compared or wiped; only the new version is recorded
        // above.
        if (localEncryptVersion == -1) {//无本地记录
            return;
        }
        if (localEncryptVersion == encryptVersion) {
            // Only the persisted offset is reset; encryptVersion and the stored version keep the
            // old offset. Example: strategy 3, offset 1000, stored 1003. The next start computes
            // 3, which differs from 1003, so that start calls onEncryptVersionChange(3, 1003).
            if (errorVersion >= 1000) {//偏移量达到1000时清零
                MeldeNiaUtil.setErrorEncryptVersion(0);
            }
            return;
        }
        onEncryptVersionChange(encryptVersion, localEncryptVersion);

    }

    /**
     * 加密版本变化
     * 则需要删除原来的缓存数据
     */
    private void onEncryptVersionChange(final int encryptVersionAfterChange, final int encryptVersionBeforeChange) {
        // The work runs on the io scheduler and this method returns at once. In
        // clearDataOnSaveError, encryptVersion is therefore incremented before the deletion and
        // key update actually happen.
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {

                // Records are deleted first, then files, then the init API callback is invoked,
                // all before the keys change.
                dbHelper.deleteAll();//删除记录
                MeldeNiaFileManager.deleteResPath();//删除文件
                MeldeNiaInitApi.getInstance().invokeCallback();

                // Keys are updated only after the old files are gone, so no file encrypted with
                // the outgoing keys is left behind. A MeldeNiaException here feeds the error
                // counter, so a key update that keeps failing can itself raise the version again
                // after ten failures.
                try {
                    strategy.updateKeys(
                            encryptVersionAfterChange,//当前加密版本
                            encryptVersionBeforeChange);//加密变化的版本
                } catch (MeldeNiaException ex) {
                    LogUtil.d(getTag(), "onEncryptVersionChange error: ", ex);
                    clearDataOnSaveError();
                } catch (Throwable e) {
                    LogUtil.d(getTag(), "onEncryptVersionChange other error: ", e);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                LogUtil.d(getTag(), "delete finish");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(getTag(), "delete error : ", throwable);
            }
        });

    }

    public int getEncryptVersion() {
        return encryptVersion;
    }

    /**
     * Error codes reported on failure are 1 for MeldeNiaException, 2 for IOException and 3 for
     * anything else. An empty result with no exception reports 0. The downloaded zip is deleted on
     * success and failure alike.
     */
    public boolean unZipFile(String zipFilePath, String outPathDir, int fileType) {
        long start = SystemClock.elapsedRealtime();
        FileUtils2.trimSeparator(outPathDir);
        List<EnResOutBean> enResOutBeanList = null;
        int errorCode = 0;
        try {
            enResOutBeanList = strategy.unZipFile(zipFilePath, outPathDir);
        } catch (MeldeNiaException ex) {
            errorCode = 1;
            LogUtil.d(TAG, "unZipFile error: ", ex);
            clearDataOnSaveError();
        } catch (IOException e) {
            errorCode = 2;
            LogUtil.d(TAG, "unZipFile error: ", e);
        } catch (Throwable e) {
            errorCode = 3;
            LogUtil.d(TAG, "unZipFile error: ", e);
        }
        // A null list and an empty list are treated the same: no record is saved and false is
        // returned.
        if (CollectionUtil.isEmpty(enResOutBeanList)) {
            if (verbose) {
                LogUtil.w(
                        TAG,
                        "unZipFile enResOutBeanList empty : zipPath = ["
                                + zipFilePath
                                + "], outPathDir = ["
                                + outPathDir
                                + "]");
            } else {
                LogUtil.w(TAG, "unZipFile enResOutBeanList empty : zipPath = [" + zipFilePath + "]");
            }
            FileUtils2.deleteFile(zipFilePath);//解压失败后删除下载的zip
            // The second argument is 1 here, 2 in both encrypt methods and 3 in decryptFileCore.
            MeldeNiaReporter.reportError(errorCode, 1, fileType, strategy);
            return false;
        }

        boolean result = true;
        String tempFolder = MeldeNiaFileManager.getFilesPath();
        for (int i = 0; i < enResOutBeanList.size(); i++) {
            EnResOutBean enResOutBean = enResOutBeanList.get(i);
            String fileName = enResOutBean.getFileName();
            String savePath = enResOutBean.getFileDir();
            savePath = PathUtil.appendSeparator(savePath);
            // The contains test matches anywhere in the string, not only at the start. Example:
            // with files path "/data/files" and entry dir "img", savePath becomes
            // "/data/files/img/". An entry dir already holding "/data/files" is left as it is.
            if (savePath != null && !savePath.contains(tempFolder)) {
                savePath = tempFolder + File.separator + savePath;
            }
            // Collapses the doubled separator from joining. Example: entry dir "/img" gives
            // "/data/files//img/", which becomes "/data/files/img/".
            savePath = savePath.replace("//", "/");
            boolean saveResultSingle = dbHelper.save(new DbResInfo(
                    fileName,
                    savePath + fileName,
                    enResOutBean.getMd5()
                    , fileType));
            if (verbose) {
                LogUtil.d(TAG, "unZipFile result: result = ["
                        + saveResultSingle
                        + "], fileName = ["
                        + fileName
                        + "], savePath = ["
                        + savePath
                        + "]");
            } else {
                LogUtil.d(TAG, "unZipFile result: result = [" + saveResultSingle + "], fileName = [" + fileName + "]");
            }
            // The non-short-circuit &= keeps saving the remaining entries after one save fails,
            // while the method still returns false.
            result &= saveResultSingle;
        }
        FileUtils2.deleteFile(zipFilePath);//解压完成后删除下载的zip
        MeldeNiaUtil.logCost(start, "unZipFile", zipFilePath);
        return result;
    }

    /**
     * The md5 returned by the strategy is both the success signal and the value stored for later
     * integrity checks. On a MeldeNiaException, errorCode stays 0. The database row is keyed by the
     * prefixed file name, not the name the caller passed in.
     */
    public boolean encryptFileByPath(String fileDir, String fileName, String outPathDir, int fileType, boolean needHandle) {
        long start = SystemClock.elapsedRealtime();
        FileUtils2.trimSeparator(outPathDir);
        String md5 = null;
        int errorCode = 0;
        try {
            // The strategy is expected to write the output under the prefixed name that
            // getEncryptedFileName builds below, since that name is the one recorded.
            md5 = strategy.encryptFile(fileDir, fileName, outPathDir, needHandle);
        } catch (MeldeNiaException ex) {
            LogUtil.d(TAG, "encryptFile error: ", ex);
            clearDataOnSaveError();
        } catch (IOException e) {
            errorCode = 2;
            LogUtil.d(TAG, "encryptFile error: ", e);
        } catch (Throwable e) {
            errorCode = 3;
            LogUtil.d(TAG, "encryptFile error: ", e);
        }
        if (TextUtils.isEmpty(md5)) {
            if (verbose) {
                LogUtil.w(TAG, "encryptFile failed : fileName = [" + fileName + "], outPathDir = [" + outPathDir + "]");
            } else {
                LogUtil.w(TAG, "encryptFile failed : fileName = [" + fileName + "]");
            }
            MeldeNiaReporter.reportError(errorCode, 2, fileType, strategy);
            return false;
        }

        String encryptFileName = getEncryptedFileName(fileName);
        boolean result = dbHelper.save(new DbResInfo(
                encryptFileName,
                PathUtil.appendSeparator(outPathDir) + encryptFileName,
                md5
                , fileType));
        if (verbose) {
            LogUtil.d(TAG, "encryptFile result: result = ["
                    + result
                    + "], fileName = ["
                    + encryptFileName
                    + "], outPathDir = ["
                    + outPathDir
                    + "]");
        } else {
            LogUtil.d(TAG, "encryptFile result: result = [" + result + "], fileName = [" + encryptFileName + "]");
        }
        MeldeNiaUtil.logCost(start, "encryptFile1", encryptFileName);
        return result;
    }

    /**
     * Works like encryptFileByPath, but reads the source from a descriptor and passes no
     * needHandle flag. It uses the same error codes, and a MeldeNiaException also leaves errorCode
     * at 0.
     */
    public boolean encryptFileByDescriptor(ParcelFileDescriptor fileDescriptor, String fileName, String outPathDir, int fileType) {
        long start = SystemClock.elapsedRealtime();
        FileUtils2.trimSeparator(outPathDir);
        String md5 = null;
        int errorCode = 0;
        try {
            md5 = strategy.encryptDescriptor(fileDescriptor, fileName, outPathDir);
        } catch (MeldeNiaException ex) {
            LogUtil.d(TAG, "encryptFile error: ", ex);
            clearDataOnSaveError();
        } catch (IOException e) {
            errorCode = 2;
            LogUtil.d(TAG, "encryptFile error: ", e);
        } catch (Throwable e) {
            errorCode = 3;
            LogUtil.d(TAG, "encryptFile error: ", e);
        }
        if (TextUtils.isEmpty(md5)) {
            if (verbose) {
                LogUtil.w(TAG, "encryptFile failed : fileName = [" + fileName + "], outPathDir = [" + outPathDir + "]");
            } else {
                LogUtil.w(TAG, "encryptFile failed : fileName = [" + fileName + "]");
            }
            MeldeNiaReporter.reportError(errorCode, 2, fileType, strategy);
            return false;
        }

        String encryptFileName = getEncryptedFileName(fileName);
        boolean result = dbHelper.save(new DbResInfo(
                encryptFileName,
                PathUtil.appendSeparator(outPathDir) + encryptFileName,
                md5
                , fileType));
        if (verbose) {
            LogUtil.d(TAG, "encryptFile result: result = ["
                    + result
                    + "], fileName = ["
                    + encryptFileName
                    + "], outPathDir = ["
                    + outPathDir
                    + "]");
        } else {
            LogUtil.d(TAG, "encryptFile result: result = [" + result + "], fileName = [" + encryptFileName + "]");
        }
        MeldeNiaUtil.logCost(start, "encryptFile2", encryptFileName);
        return result;
    }

    /**
     * Flags (false, false). The write variant below passes (true, false) and the read variant
     * passes (false, true).
     */
    public ParcelFileDescriptor decryptFile(String fileDir, String fileName) {
        return decryptFileCore(fileDir, fileName, false, false);
    }

    public ParcelFileDescriptor decryptFileForWrite(String fileDir, String fileName) {
        return decryptFileCore(fileDir, fileName, true, false);
    }

    public ParcelFileDescriptor decryptFileForRead(String fileDir, String fileName) {
        return decryptFileCore(fileDir, fileName, false, true);
    }

    /**
     * Callers pass the plain name. It is prefixed here so the path matches the key that the
     * encrypt methods saved.
     */
    public ParcelFileDescriptor decryptFileCore(String fileDir, String fileName, boolean isWriteMode, boolean isForRead) {
        long start = SystemClock.elapsedRealtime();
        if (TextUtils.isEmpty(fileDir)) {
            LogUtil.w(TAG, "decryptFile filePathDir empty ");
            return null;
        }
        fileName = getEncryptedFileName(fileName);
        String filePath = PathUtil.appendSeparator(fileDir) + fileName;
        DbResInfo dbResInfo = dbHelper.findByPath(filePath);
        // Without a record the strategy is never called and nothing is reported, because there is
        // no md5 to verify against.
        if (dbResInfo == null) {
            if (verbose) {
                LogUtil.w(TAG, "decryptFile dbResInfo null : fileName = [" + fileName + "], filePathDir = [" + fileDir + "]");
            } else {
                LogUtil.w(TAG, "decryptFile dbResInfo null : fileName = [" + fileName + "]");
            }
            return null;
        }
        if (verbose) {
            LogUtil.d(TAG, "decryptFile: fileName = [" + fileName + "], filePathDir = [" + fileDir + "]");
        } else {
            LogUtil.d(TAG, "decryptFile: fileName = [" + fileName + "]");
        }
        ParcelFileDescriptor parcelFileDescriptor = null;
        int errorCode = 0;
        try {
            // The stored md5 is handed to the strategy, which signals a mismatch with
            // ResMd5Exception, giving errorCode 4.
            parcelFileDescriptor = strategy.decryptFile(fileDir, fileName, dbResInfo.getMd5(), isWriteMode, isForRead);
        } catch (MeldeNiaException ex) {
            LogUtil.d(TAG, "decryptFile error: ", ex);
            clearDataOnSaveError();
        } catch (ResMd5Exception ex) {
            errorCode = 4;
            LogUtil.d(TAG, "decryptFile md5 error: ", ex);
        } catch (IOException e) {
            errorCode = 2;
            LogUtil.d(TAG, "decryptFile error: ", e);
        } catch (Throwable e) {
            errorCode = 3;
            LogUtil.d(TAG, "decryptFile error: ", e);
        }
        if (parcelFileDescriptor == null) {
            // The type is passed as -1 because the decrypt path does not know the file type.
            MeldeNiaReporter.reportError(errorCode, 3, -1, strategy);
            // An md5 mismatch keeps the encrypted file; every other failure deletes it, including
            // a MeldeNiaException with errorCode 0. Only the file is deleted here; the database
            // record is left in place.
            if (errorCode != 4) {
                FileUtils2.deleteFile(filePath);
            }
        }
        MeldeNiaUtil.logCost(start, "decryptFile", fileName);
        // On success the caller owns the returned descriptor and must close it.
        return parcelFileDescriptor;
    }

    public Bitmap loadBitmap(String filePath) {
        // Passing null options uses BitmapFactory's default decoding.
        return loadBitmapFromPath(filePath, null);
    }

    public Bitmap loadBitmapFromDir(String filePathDir, String fileName) {
        return decodeBitmapRes(filePathDir, fileName, null);
    }

    public Bitmap loadBitmapFromPath(String filePath, BitmapFactory.Options options) {
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.w(TAG, "loadBitmapRes filePath empty ");
            return null;
        }
        File file = new File(filePath);
        // A bare name with no parent yields a null directory, which decryptFileCore rejects as
        // empty and answers with null.
        return decodeBitmapRes(file.getParent(), file.getName(), options);
    }

    public Bitmap decodeBitmapRes(String fileDir, String fileName, BitmapFactory.Options options) {
        long start = SystemClock.elapsedRealtime();
        // Always uses the plain decrypt flags (false, false), whichever loader called it.
        ParcelFileDescriptor fd = decryptFile(fileDir, fileName);
        if (fd == null) {
            if (verbose) {
                LogUtil.e(TAG, "loadBitmapRes fd is null: fileName = [" + fileName + "], filePathDir = [" + fileDir + "]");
            } else {
                LogUtil.e(TAG, "loadBitmapRes fd is null: fileName = [" + fileName + "]");
            }
            return null;
        }
        // decodeStream returns null when the decrypted bytes are not a decodable image, so a null
        // bitmap can follow a valid descriptor.
        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(fd.getFileDescriptor()), null, options);
        // The descriptor is closed once decoding finishes, because decryptFile hands ownership to
        // this method.
        IoUtil.closeQuietly(fd);
        MeldeNiaUtil.logCost(start, "loadBitmapRes", fileName);
        return bitmap;
    }

    public boolean isResFileExistInDir(String fileDir) {
        if (TextUtils.isEmpty(fileDir)) {
            LogUtil.e(TAG, "isResFileExit: filePathDir empty");
            return false;
        }
        File file = new File(fileDir);
        // The argument is split into parent directory and name by isResFileExist, so it must be a
        // full file path, not a directory.
        return isResFileExist(file);
    }

    public boolean isResFileExist(File file) {
        if (file == null) {
            LogUtil.e(TAG, "isResFileExit: file null");
            return false;
        }
        return isResFileExistAt(file.getParentFile().getAbsolutePath(), file.getName());
    }

    public boolean isResFileExistAt(String filePathDir, String fileName) {
        if (TextUtils.isEmpty(filePathDir)) {
            LogUtil.e(TAG, "isResFileExit: filePathDir empty");
            return false;
        }
        if (TextUtils.isEmpty(fileName)) {
            LogUtil.e(TAG, "isResFileExit: filePathDir empty");
            return false;
        }
        // Only checks that the prefixed file exists on disk. It does not check for a database
        // record, so it can return true for a file that decryptFileCore would still reject.
        String path = PathUtil.appendSeparator(filePathDir) + getEncryptedFileName(fileName);
        if (verbose) {
            LogUtil.d(TAG, "isResFileExit: path = [" + path + "]， result = " + FileUtils2.isFileExists(path));
        }
        return FileUtils2.isFileExists(path);
    }

    /**
     * The single place the on-disk name is derived. Encryption, decryption and existence checks
     * all go through it, so the saved record paths and the lookups agree.
     */
    public String getEncryptedFileName(String fileName) {
        return strategy.addPrefix(fileName);
    }
}

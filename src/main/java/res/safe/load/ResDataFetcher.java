/*
 * Glide DataFetcher that turns a ResPath into a stream of decrypted bytes. loadData splits the
 * path into its parent directory and file name and asks MeldeNiaManager for a ParcelFileDescriptor
 * of the decrypted content. It then wraps that descriptor in a FileInputStream and hands it to the
 * callback. Glide later calls cleanup, which closes that stream.
 */
package res.safe.load;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.brirevan.log.LogUtil;

import app.meldenia.MeldeNiaInitApi;
import app.meldenia.MeldeNiaManager;
import app.res.safe.IoUtil;
import app.res.safe.MeldeNiaUtil;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 图片解密获取数据类
 */
public class ResDataFetcher implements DataFetcher<InputStream> {

    public static final String TAG = MeldeNiaUtil.withPrefix("XtcResDataFetcher");

    public final Context context;
    public final ResPath model;
    /**
     * Set by loadData and closed by cleanup.
     */
    public InputStream stream;
    public ParcelFileDescriptor pfd;


    public ResDataFetcher(Context context, ResPath model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public void loadData(final Priority priority, final DataCallback<? super InputStream> callback) {
        try {
            String path = model.getPath();

            // Verbose logging is gated by the isDeleteCache flag of MeldeNiaInitApi.
            if (MeldeNiaInitApi.getInstance().isDeleteCache()) {
                LogUtil.d(TAG, "loadData: priority = [" + priority + "], path = [" + path + "]");
            }

            // An empty path fails the load.
            if (TextUtils.isEmpty(path)) {
                LogUtil.d(TAG, "loadData: path is null");
                callback.onLoadFailed(new FileNotFoundException("empty path"));
                return;
            }

            // 获取解密文件的描述符
            File file = new File(path);
            // A path with no parent directory, such as "a.png", makes getParentFile return null;
            // the resulting NullPointerException is caught below and reported as a load failure.
            pfd = MeldeNiaManager.getInstance().decryptFile(file.getParentFile()
                    .getAbsolutePath(), file.getName());

            // So does a file that cannot be decrypted.
            if (pfd == null) {
                LogUtil.d(TAG, "loadData: mPfd is null, path = " + path);
                callback.onLoadFailed(new FileNotFoundException("cannot decrypt " + path));
                return;
            }

            FileDescriptor fileDescriptor = pfd.getFileDescriptor();
            stream = new FileInputStream(fileDescriptor);
            callback.onDataReady(stream);

            IoUtil.close(pfd);
        } catch (Exception e) {
            // Any exception, including one from decryption, is reported to Glide instead of
            // propagating.
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        IoUtil.close(stream);
    }

    /**
     * There is nothing to interrupt, because all the work happens synchronously inside loadData.
     */
    @Override
    public void cancel() {

    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.MEMORY_CACHE;
    }
}

/*
 * Declares the operations that AppFileSafeStrategy and SysFileSafeStrategy both implement. These
 * cover encrypting extracted archives, files or open descriptors, with an md5 returned per result,
 * and decrypting back to a ParcelFileDescriptor. The interface also exposes key rotation and the
 * version and file-name prefix each implementation uses.
 */
package res.safe;

import android.os.ParcelFileDescriptor;

import com.brirevan.res.safe.exception.ResMd5Exception;
import com.brirevan.res.safe.exception.MeldeNiaException;
import com.brirevan.resguard.bean.out.EnResOutBean;

import java.io.IOException;
import java.util.List;

public interface MeldeNiaStrategy {
    List<EnResOutBean> unZipFile(String zipPath, String outPathDir) throws MeldeNiaException, IOException;

    String encryptFile(String filePathDir, String fileName, String outPathDir, boolean delOldFile)
            throws MeldeNiaException, IOException;

    String encryptDescriptor(ParcelFileDescriptor pfd, String fileName, String outPathDir) throws MeldeNiaException, IOException;

    ParcelFileDescriptor decryptFile(String filePathDir, String fileName, String md5, boolean useSharedMem, boolean externalCache)
            throws MeldeNiaException, IOException, ResMd5Exception;

    int getVersion();

    void updateKeys(int fromVersion, int toVersion) throws MeldeNiaException, IOException;

    String getPrefix();

    String addPrefix(String fileName);
}

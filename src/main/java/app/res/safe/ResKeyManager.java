/*
 * Keeps one random resource key per alias. The key is stored encrypted in the resource cache table
 * under the fixed type RES_TYPE, and a keystore secret key encrypts and decrypts it. The alias
 * joins the resource type, package name and signature hash, so a different type or signature leads
 * to a different key. The constructor loads or creates the key. rotateKey deletes the old keystore
 * entry and the cached row, then creates a fresh key under the new alias.
 */
package app.res.safe;

import android.content.Context;
import android.text.TextUtils;

import com.brirevan.log.LogUtil;
import com.brirevan.res.safe.bean.DbResInfo;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import res.dbcache.DbResInfoCache;

public class ResKeyManager {
    /**
     * 资源类型
     */
    public static final int RES_TYPE = 1000;

    public String alias;

    public SecretKey secretKey;

    public String resKey;

    public String deviceId;

    public Context context;

    public static final String TAG = "ResKeyManager";

    /**
     * Any failure in getResKey is logged and swallowed, leaving resKey null until a later
     * getResKey call succeeds.
     */
    public ResKeyManager(Context context, int resType) {
        this.context = context;
        deviceId = ResCryptoUtil.getSignatureHash(context);
        alias = buildAlias(resType);
        try {
            resKey = getResKey();
        } catch (Throwable e) {
            LogUtil.e(TAG, "getResKey error: ", e);
        }
    }

    private String buildAlias(int resType) {
        // E.g. type 3, package "p" and hash "h" give the alias "3res_key_p_h".
        return resType + "res_key_" + context.getPackageName() + "_" + deviceId;
    }

    /**
     * Fetched lazily and then cached; synchronized so concurrent callers share a single keystore
     * lookup.
     */
    private synchronized SecretKey getSecretKey() throws CertificateException, NoSuchAlgorithmException, IOException, UnrecoverableEntryException, KeyStoreException, NoSuchProviderException, InvalidAlgorithmParameterException {
        if (secretKey == null) {
            secretKey = ResCryptoUtil.getKeyStoreKey(context, alias);
        }
        return secretKey;
    }

    public synchronized void rotateKey(int resType, int resTypeOld) throws IOException, CertificateException, NoSuchAlgorithmException, InvalidKeyException, UnrecoverableEntryException, InvalidAlgorithmParameterException, IllegalBlockSizeException, NoSuchProviderException, BadPaddingException, NoSuchPaddingException, KeyStoreException {
        ResCryptoUtil.removeKeyStoreEntry(context, buildAlias(resTypeOld));
        // Deletes rows by the fixed RES_TYPE rather than by either argument, so the stored
        // encrypted key is removed whichever types are rotated.
        DbResInfoCache.getInstance().deleteByResType(RES_TYPE);
        // Both cached values are cleared before the alias changes, so the getResKey call below
        // cannot return the old key or the old secret.
        secretKey = null;
        resKey = null;
        alias = buildAlias(resType);
        resKey = getResKey();
    }

    public synchronized String getResKey() throws CertificateException, InvalidAlgorithmParameterException, NoSuchAlgorithmException, IOException, KeyStoreException, NoSuchProviderException, UnrecoverableEntryException, IllegalBlockSizeException, InvalidKeyException, BadPaddingException, NoSuchPaddingException {
        if (TextUtils.isEmpty(alias)) {
            LogUtil.e(TAG, "getResKey: alias is null");
            return null;
        }
        // Once a key is set, it is returned without touching the database.
        if (!TextUtils.isEmpty(resKey)) {
            return resKey;
        }
        DbResInfo dbResInfo = DbResInfoCache.getInstance().findByResType(RES_TYPE);
        // The row's path must equal the current alias, so a row written under another alias is
        // ignored, and the method falls through to generating a new key.
        if (dbResInfo != null && !TextUtils.isEmpty(dbResInfo.getMd5()) && Objects.equals(dbResInfo.getPath(), alias)) {
            resKey = ResCryptoUtil.decryptData(getSecretKey(), dbResInfo.getMd5());
        }
        // Reached when no matching row exists or decryption gave an empty result: a new key is
        // generated, encrypted with the keystore secret and saved with the current alias.
        if (TextUtils.isEmpty(resKey)) {
            resKey = ResCryptoUtil.generateKeyString();
            String md5 = ResCryptoUtil.encryptData(getSecretKey(), resKey);
            boolean insertOrUpdate = DbResInfoCache.getInstance().save(new DbResInfo(md5, alias, md5, RES_TYPE));
            LogUtil.d(TAG, "getResKey insertOrUpdate = " + insertOrUpdate);
        }
        return resKey;
    }
}

/*
 * Static AES helpers for two formats. Strings are encrypted with a SecretKey, such as one from
 * getKeyStoreKey, into Base64 of a 16-byte IV followed by AES/CBC ciphertext, and decryptData
 * splits that back apart. Files and streams are encrypted with a hex key string into a file
 * holding a random 16-byte IV and then the ciphertext. encryptStream returns the MD5 hex of the
 * ciphertext bytes only, and decryptFile recomputes that digest while decrypting, so the returned
 * value must be kept and passed back. Keys live in AndroidKeyStore on API 23 and up, or as a hex
 * string in SharedManager below that.
 */
package app.res.safe;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.brirevan.log.LogUtil;
import com.brirevan.res.safe.exception.ResMd5Exception;
import com.brirevan.utils.storage.SharedManager;


import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类
 */
@SuppressWarnings("STATIC")
public class ResCryptoUtil {

    public static final String TAG = MeldeNiaUtil.withPrefix("ResEncryptUtil");

    public static final String ALGORITHM_AES = "AES";
    public static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    /**
     * PKCS7 padding always adds 1 to 16 bytes, so ciphertext is the plaintext length rounded up to
     * the next multiple of 16: 5 bytes become 16 and 32 bytes become 48. createKeyStoreKey
     * restricts Keystore keys to this same mode and padding.
     */
    public static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS7Padding";
    /**
     * Used as the SharedManager entry name for the hex key string; the Keystore methods take their
     * alias as a parameter instead.
     */
    public static final String KEY_ALIAS = "app_res_key";

    /**
     * 256 bits is 32 key bytes, which toHex writes as 64 hex characters.
     */
    public static final int KEY_SIZE = 256;

    public static String getSignatureHash(Context context) {
        try {
            // 获取签名信息
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);

            // Only the first signer's certificate is hashed.
            byte[] signatureBytes = packageInfo.signatures[0].toByteArray();

            // 生成签名哈希
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] digest = messageDigest.digest(signatureBytes);

            // Keeps 8 hex characters, that is, the first 4 bytes of the SHA-256 digest.
            return toHex(digest).substring(0, 8);
        } catch (Throwable e) {
            LogUtil.e(TAG, "getAppSignatureHash error: ", e);
            // Any failure, such as a missing package or an empty signature array, yields this
            // fixed string instead of an exception.
            return "default";
        }

    }

    /**
     * 加密字符串
     *
     * @param secretKey  密钥
     * @param dataString 原始数据
     * @return Base64编码的 iv+密文
     */
    public static String encryptData(SecretKey secretKey, String dataString)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

        // 判空原始数据
        if (TextUtils.isEmpty(dataString)) {
            LogUtil.e(TAG, "encryptData: data empty");
            return "";
        }

        // 判空密钥
        if (secretKey == null) {
            LogUtil.e(TAG, "encryptData: secretKey null");
            return "";
        }

        // 获取加密器
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        // No IV is passed, so the provider picks a random one. AndroidKeyStore keys require this
        // randomized encryption by default and reject a caller-supplied IV when encrypting.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] iv = cipher.getIV();

        // 加密字符
        byte[] encryptBytes = cipher.doFinal(dataString.getBytes(StandardCharsets.UTF_8));

        // iv+加密字符
        byte[] merge = new byte[iv.length + encryptBytes.length];
        System.arraycopy(iv, 0, merge, 0, iv.length);
        // The layout is IV then ciphertext, which decryptData relies on when it takes the first 16
        // bytes as the IV.
        System.arraycopy(encryptBytes, 0, merge, iv.length, encryptBytes.length);

        // Example: "hello" (5 bytes) pads to one 16-byte block, so merge is 32 bytes and encodes
        // to 44 Base64 characters.
        return Base64.encodeToString(merge, Base64.DEFAULT);
    }

    /**
     * 加密指定文件，加密完成返回MD5
     *
     * @param inputFile  输入文件
     * @param outputFile 输出文件
     * @param keyString  密钥
     * @return 加密后的MD5
     */
    public static String encryptFile(File inputFile, File outputFile, String keyString)
            throws IOException, BadPaddingException, InvalidKeyException,
            NoSuchAlgorithmException, IllegalBlockSizeException, NoSuchPaddingException,
            InvalidAlgorithmParameterException {
        if (inputFile == null || !inputFile.exists()) {
            LogUtil.e(TAG, "encryptResFile: inputFile invalid");
            return "";
        }

        if (outputFile == null) {
            LogUtil.e(TAG, "encryptResFile: outputFile null");
            return "";
        }

        // Writing to the input's own path would truncate it through FileOutputStream before it is
        // read, so equal paths are refused.
        if (Objects.equals(outputFile.getAbsolutePath(), inputFile.getAbsolutePath())) {
            LogUtil.e(TAG, "encryptResFile: file is encrypted");
            return "";
        }

        InputStream inputStream = new FileInputStream(inputFile);
        return encryptStream((FileInputStream) inputStream, outputFile, keyString);
    }

    /**
     * 加密指定文件，加密完成返回MD5
     *
     * @param fdIn      输入文件的描述符
     * @param outputFile 输出文件
     * @param keyString 密钥
     * @return 加密后的MD5
     */
    public static String encryptFileDescriptor(FileDescriptor fdIn, File outputFile,
            String keyString) throws BadPaddingException, InvalidKeyException,
            NoSuchAlgorithmException, IOException, IllegalBlockSizeException,
            NoSuchPaddingException, InvalidAlgorithmParameterException {

        if (fdIn == null) {
            LogUtil.e(TAG, "encryptResFile: fd null");
            return "";
        }

        // Once encryptStream reaches its try block it closes this stream, which also closes fdIn.
        InputStream inputStream = new FileInputStream(fdIn);
        return encryptStream((FileInputStream) inputStream, outputFile, keyString);
    }

    public static String encryptStream(FileInputStream fileInputStream, File outputFile,
            String keyString)
            throws IOException, BadPaddingException, IllegalBlockSizeException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchPaddingException {
        if (fileInputStream == null) {
            LogUtil.e(TAG, "encryptResFile: fis invalid");
            return "";
        }
        // The output file is created, or overwritten if it exists.
        if (outputFile == null) {
            LogUtil.e(TAG, "encryptResFile: outputFile invalid");
            return "";
        }

        if (TextUtils.isEmpty(keyString)) {
            LogUtil.e(TAG, "encryptResFile: key empty");
            return "";
        }

        // 生成IV
        byte[] iv = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(iv);
        AlgorithmParameterSpec params = new IvParameterSpec(iv);

        // 生成密钥
        SecretKey secretKey = new SecretKeySpec(hexToBytes(keyString), ALGORITHM_AES);

        // 初始化Cipher
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, params);

        // The digest covers only the ciphertext written after the IV, which are the same bytes
        // decryptFile hashes.
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");

        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            // 写入IV
            outputStream.write(iv);

            byte[] buffer = new byte[4096];
            int lread;

            while ((lread = fileInputStream.read(buffer)) != -1) {
                byte[] output = cipher.update(buffer, 0, lread);
                // Cipher.update returns null when the bytes so far do not complete a block, so
                // there is nothing to write or hash yet.
                if (output != null) {
                    outputStream.write(output);
                    messageDigest.update(output);
                }
            }

            // doFinal pads and flushes the last block; it always yields at least one block here,
            // because PKCS7 pads even input that fills whole blocks.
            byte[] output = cipher.doFinal();
            if (output != null) {
                outputStream.write(output);
                messageDigest.update(output);
            }
        } finally {
            // The input is closed on success and on exception; the output is closed by
            // try-with-resources.
            IoUtil.close(fileInputStream);
        }

        // 计算并返回MD5
        return toHex(messageDigest.digest());
    }

    /**
     * 解密文件
     *
     * @param inputFile  输入文件
     * @param outputFile 输出文件
     * @param md5        当前文件 md5 用于校验文件完整性
     * @param keyString  加密文件的密钥
     */
    public static void decryptFile(File inputFile, File outputFile, String md5,
            String keyString) throws NoSuchAlgorithmException,
            NoSuchPaddingException, IOException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException, ResMd5Exception {

        // Missing arguments are logged and the method returns silently; no output file is created.
        if (inputFile == null || outputFile == null) {
            LogUtil.e(TAG, "decryptResFile: encryptedFile or outputFile null");
            return;
        }

        if (TextUtils.isEmpty(md5)) {
            LogUtil.e(TAG, "decryptResFile: md5 emtpy");
            return;
        }

        if (TextUtils.isEmpty(keyString)) {
            LogUtil.e(TAG, "decryptResFile: key empty");
            return;
        }

        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);

        SecretKey secretKey = new SecretKeySpec(hexToBytes(keyString), ALGORITHM_AES);

        // Both streams are closed by try-with-resources before the digest is compared.
        try (FileInputStream inputStream = new FileInputStream(inputFile);
                FileOutputStream outputStream = new FileOutputStream(outputFile)) {

            byte[] iv = new byte[16];
            // The first 16 bytes are the IV written by encryptStream.
            inputStream.read(iv);
            AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);

            byte[] buffer = new byte[4096];
            int lread;
            while ((lread = inputStream.read(buffer)) != -1) {
                byte[] output = cipher.update(buffer, 0, lread);
                // Hashes the raw bytes read, that is, the ciphertext after the IV, matching what
                // encryptStream digested.
                messageDigest.update(buffer, 0, lread);
                if (output != null) {
                    outputStream.write(output);
                }
            }

            // doFinal checks and strips the padding; a wrong key or damaged data usually surfaces
            // here as BadPaddingException, before the MD5 check.
            byte[] output = cipher.doFinal();
            if (output != null) {
                outputStream.write(output);
            }
        }

        String fileMd5 = toHex(messageDigest.digest());
        // md5 must be lowercase hex as produced by toHex, because equals is case-sensitive. When
        // this throws, the output file has already been fully written.
        if (!fileMd5.equals(md5)) {
            throw new ResMd5Exception("md5 check fail, fileMd5 = " + fileMd5);
        }
    }

    /**
     * 解密字符串
     *
     * @param secretKey     密钥
     * @param encryptString 解密数据
     * @return 解密后的数据
     */
    public static String decryptData(SecretKey secretKey, String encryptString)
            throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {

        // 判空加密数据
        if (TextUtils.isEmpty(encryptString)) {
            LogUtil.e(TAG, "encryptData: encryptedData empty");
            return "";
        }

        // 判空密钥
        if (secretKey == null) {
            LogUtil.e(TAG, "encryptData: secretKey null");
            return "";
        }

        // Base64.DEFAULT matches the flags encryptData used.
        byte[] merge = Base64.decode(encryptString, Base64.DEFAULT);

        byte[] iv = new byte[16];
        // The first 16 bytes are the IV; a decoded value shorter than 16 bytes makes arraycopy
        // throw.
        System.arraycopy(merge, 0, iv, 0, iv.length);
        byte[] encrypted = new byte[merge.length - iv.length];
        System.arraycopy(merge, iv.length, encrypted, 0, encrypted.length);

        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
        // A key other than the one that encrypted the data usually fails here with
        // BadPaddingException.
        byte[] decrypted = cipher.doFinal(encrypted);
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    /**
     * 获取密钥
     *
     * @param context {@link Context}
     * @param alias   {@link KeyStore } alias
     * @return {@link SecretKey}
     */
    public static SecretKey getKeyStoreKey(Context context, String alias)
            throws CertificateException, InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, IOException, KeyStoreException,
            NoSuchProviderException, UnrecoverableEntryException {
        LogUtil.d(TAG, "getKSSK");
        // API 23 and up keep the key inside AndroidKeyStore; older versions fall back to a
        // software key stored as hex, and context is used only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getKeyStoreKeyByAlias(alias);
        } else {
            return getSecretKey2(context);
        }
    }

    /**
     * 获取 Keystore 密钥，不存在时创建
     *
     * @param alias 别名
     * @return {@link SecretKey}
     */
    public static SecretKey getKeyStoreKeyByAlias(String alias)
            throws CertificateException, NoSuchAlgorithmException, IOException,
            KeyStoreException, UnrecoverableEntryException, NoSuchProviderException,
            InvalidAlgorithmParameterException {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        // AndroidKeyStore must be loaded, with null parameters, before any lookup.
        keyStore.load(null);

        KeyStore.Entry entry = keyStore.getEntry(alias, null);
        // getEntry returns null for an unknown alias, which also takes this branch.
        if (!(entry instanceof KeyStore.SecretKeyEntry)) {
            // 如果密钥不存在，创建新密钥
            return createKeyStoreKey(keyStore, alias);
        }

        return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
    }

    /**
     * 创建 Keystore 密钥
     *
     * @param keyStore {@link KeyStore}
     * @param alias    别名
     * @return {@link SecretKey}
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static SecretKey createKeyStoreKey(KeyStore keyStore, String alias)
            throws UnrecoverableEntryException, NoSuchAlgorithmException,
            KeyStoreException, InvalidAlgorithmParameterException, NoSuchProviderException {
        LogUtil.d(TAG, "createAKFP");
        // Checks again so that an existing alias is reused rather than replaced.
        if (!keyStore.containsAlias(alias)) {
            KeyGenerator keyGenerator = KeyGenerator
                    .getInstance(ALGORITHM_AES, KEYSTORE_PROVIDER);

            // Because the key is restricted to CBC and PKCS7, a Cipher with any other
            // transformation is refused. The key material stays inside the Keystore, so getEncoded
            // gives no bytes; the key suits encryptData and decryptData, not the hex-string file
            // methods.
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setKeySize(KEY_SIZE)
                    .setUserAuthenticationRequired(false)
                    .build();
            keyGenerator.init(keyGenParameterSpec);
            // generateKey also stores the new key under alias, so the next lookup finds it.
            return keyGenerator.generateKey();
        } else {
            KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore
                    .getEntry(alias, null);
            return secretKeyEntry.getSecretKey();
        }
    }

    /**
     * 创建密钥并保存
     *
     * @param context {@link Context}
     * @return {@link SecretKey}
     */
    public static SecretKey createKeyAndPersist(Context context) throws NoSuchAlgorithmException {
        LogUtil.d(TAG, "createAKP");
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM_AES);
        // This is the software key used below API 23, where Keystore AES keys are unavailable.
        keyGenerator.init(KEY_SIZE);
        SecretKey secretKey = keyGenerator.generateKey();
        // The key is persisted before returning, so later getSecretKey2 calls rebuild the same
        // key.
        saveKeyString(context, toHex(secretKey.getEncoded()));
        return secretKey;
    }

    /**
     * 加载密钥
     *
     * @param context {@link Context}
     * @return {@link SecretKey}
     */
    public static SecretKey getSecretKey2(Context context) throws NoSuchAlgorithmException {
        String keyStr = loadKeyString(context);

        // A missing or empty stored value creates and saves a new key.
        if (TextUtils.isEmpty(keyStr)) {
            return createKeyAndPersist(context);
        }

        byte[] bytes = hexToBytes(keyStr);
        return new SecretKeySpec(bytes, ALGORITHM_AES);
    }

    /**
     * 从 SharedManager 获取密钥字符串
     *
     * @param context {@link Context}
     * @return 密钥字符串
     */
    public static String loadKeyString(Context context) {
        // Returns the empty string when nothing has been saved.
        return SharedManager.getInstance(context).getString(KEY_ALIAS, "");
    }

    /**
     * 将密钥字符串保存到 SharedManager
     *
     * @param context {@link Context}
     * @param str     密钥字符串
     */
    public static boolean saveKeyString(Context context, String str) {
        return SharedManager.getInstance(context).putString(KEY_ALIAS, str);
    }

    public static void clearKeyString(Context context) {
        // Afterwards getSecretKey2 creates a new key, so strings encrypted with the old one can no
        // longer be decrypted.
        SharedManager.getInstance(context).remove(KEY_ALIAS);
    }

    /**
     * 删除Keystore中的alias
     *
     * @param context {@link Context}
     * @param alias   {@link KeyStore} alias
     */
    public static void removeKeyStoreEntry(Context context, String alias)
            throws KeyStoreException, CertificateException,
            NoSuchAlgorithmException, IOException {
        LogUtil.d(TAG, "removeRK");
        // Uses the same version split as getKeyStoreKey, so each branch removes the key that
        // branch would load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
            keyStore.load(null);
            keyStore.deleteEntry(alias);
        } else {
            clearKeyString(context);
        }
    }

    /**
     * 字节数组转换为十六进制字符串
     *
     * @param bytes 字节数组
     * @return 十六进制字符串
     */
    public static String toHex(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for (byte b : bytes) {
            // %02x writes each byte as two lowercase digits and treats negative bytes as unsigned:
            // {0x0a, -1} becomes "0aff".
            buffer.append(String.format("%02x", b));
        }
        return buffer.toString();
    }

    /**
     * 十六进制字符串转换为字节数组
     *
     * @param hex 十六进制字符串
     * @return 字节数组
     */
    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of digits forms one byte: "0aff" gives 0x0a and (15 << 4) + 15 = 255,
            // stored as -1. An odd-length string throws at charAt(i + 1).
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * 生成密钥字符串
     *
     * @return 密钥字符串
     */
    public static String generateKeyString() throws NoSuchAlgorithmException {
        LogUtil.d(TAG, "createAK");
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM_AES);
        keyGenerator.init(KEY_SIZE);
        SecretKey key = keyGenerator.generateKey();
        // Returns 64 lowercase hex characters usable as keyString for encryptFile and decryptFile;
        // the key is not saved anywhere.
        return toHex(key.getEncoded());
    }

}

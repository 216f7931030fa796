package com.brirevan.resguard;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the native library xtcResGuard (XtcResGuard's native methods). File format: a
 * 16-byte IV, then AES/CBC/PKCS5 ciphertext. App files are keyed by the package name, and their MD5
 * is taken over the whole encrypted file; preset (theme) files are keyed by their version. Paths
 * are relative to the files dir, or the external cache dir for createExternal.
 */
public final class XtcResGuardLib {

    private XtcResGuardLib() {
    }

    public static String enFile(Context context, File in, FileOutputStream out) throws IOException {
        byte[] data = crypt(Cipher.ENCRYPT_MODE, "app/" + context.getPackageName(), Files.readAllBytes(in.toPath()));
        out.write(data);
        out.flush();
        return md5(data);
    }

    public static boolean decryptFile(Context context, File in, String originMd5, FileOutputStream out) throws IOException {
        byte[] data = Files.readAllBytes(in.toPath());
        if (!md5(data).equalsIgnoreCase(originMd5)) {
            return false;
        }
        out.write(crypt(Cipher.DECRYPT_MODE, "app/" + context.getPackageName(), data));
        out.flush();
        return true;
    }

    public static void decryptPreFile(Context context, File in, FileOutputStream out, int version) throws IOException {
        out.write(crypt(Cipher.DECRYPT_MODE, "pre/" + version, Files.readAllBytes(in.toPath())));
        out.flush();
    }

    /** How the theme server writes a preset file of the given version. */
    public static byte[] encryptPre(byte[] plain, int version) {
        return crypt(Cipher.ENCRYPT_MODE, "pre/" + version, plain);
    }

    public static File create(Context context, String dir, String name) {
        return new File(new File(context.getFilesDir(), dir), name);
    }

    public static File createExternal(Context context, String dir, String name) {
        return new File(new File(context.getExternalCacheDir(), dir), name);
    }

    private static byte[] crypt(int mode, String keyName, byte[] data) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(("xtcResGuard/" + keyName).getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            if (mode == Cipher.ENCRYPT_MODE) {
                byte[] iv = new byte[16];
                new SecureRandom().nextBytes(iv);
                cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
                byte[] body = cipher.doFinal(data);
                byte[] outData = Arrays.copyOf(iv, 16 + body.length);
                System.arraycopy(body, 0, outData, 16, body.length);
                return outData;
            }
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

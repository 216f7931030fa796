/*
 * Copies the bytes behind a ParcelFileDescriptor into a byte array, or into a new file at a given
 * path, in the app's files directory or in a temp file. Each copy reads 1024-byte chunks until
 * read returns -1. Each copy method catches IOException, prints its stack trace and returns null,
 * so callers must null-check the result. The other helpers collect file names from a directory
 * tree and strip the files-directory prefix from a path.
 */
package app.file;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    public static byte[] readBytes(ParcelFileDescriptor pfd) {
        // A null descriptor gives null, the same result as a failed read, so callers cannot tell
        // the two cases apart.
        if (pfd == null) return null;
        try {
            FileInputStream inputStream = new FileInputStream(pfd.getFileDescriptor());
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int b;
            byte[] buffer = new byte[1024];
            // read returns the number of bytes it filled, which can be under 1024 on the last
            // pass, so only b bytes are written; e.g. a 2500-byte source is copied as 1024, 1024
            // and 452.
            while ((b = inputStream.read(buffer)) != -1){
                bos.write(buffer, 0, b);
            }
            byte[] result = bos.toByteArray();
            inputStream.close();
            bos.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File copyToFile(ParcelFileDescriptor pfd, String name) {
        // A relative name resolves against the process working directory, not the app's files
        // directory.
        File copyFile = new File(name);
        try {
            FileInputStream inputStream = new FileInputStream(pfd.getFileDescriptor());
            FileOutputStream outputStream = new FileOutputStream(copyFile);
            int b;
            byte[] buffer = new byte[1024];
            while ((b = inputStream.read(buffer)) != -1){
                outputStream.write(buffer, 0, b);
            }
            inputStream.close();
            outputStream.close();
            return copyFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File copyToFilesDir(Context context, ParcelFileDescriptor pfd, String name) {
        try {
            // An existing file with this name is overwritten, because FileOutputStream truncates
            // by default.
            File copyFile = new File(context.getFilesDir(), name);
            FileInputStream inputStream = new FileInputStream(pfd.getFileDescriptor());
            FileOutputStream outputStream = new FileOutputStream(copyFile);
            int b;
            byte[] buffer = new byte[1024];
            while ((b = inputStream.read(buffer)) != -1){
                outputStream.write(buffer, 0, b);
            }
            inputStream.close();
            outputStream.close();
            return copyFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File copyToTempFile(ParcelFileDescriptor pfd) {
        try {
            // Goes in the default temporary directory; with a null suffix the name ends in ".tmp",
            // and each call creates a new, uniquely named file.
            File copyFile = File.createTempFile("tempfile", null);
            FileInputStream inputStream = new FileInputStream(pfd.getFileDescriptor());
            FileOutputStream outputStream = new FileOutputStream(copyFile);
            int b;
            byte[] buffer = new byte[1024];
            while ((b = inputStream.read(buffer)) != -1){
                outputStream.write(buffer, 0, b);
            }
            inputStream.close();
            outputStream.close();
            return copyFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<String> listFilesRecursive(String path) {
        List<String> result = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory, so the result is an
        // empty list rather than an exception.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                result.addAll(listFilesRecursive(file.getAbsolutePath()));
            } else {
                // Only the bare name is kept, so a/x.txt and a/b/x.txt both add "x.txt" and their
                // locations are lost.
                result.add(file.getName());
            }
        }
        return result;
    }

    public static String relativeFilesPath(Context context, String path) {
        // replaceFirst treats the directory path as a regular expression; e.g.
        // "<filesDir>/img/a.jpg" becomes "img/a.jpg".
        String relativePath = path.replaceFirst(context.getFilesDir().getAbsolutePath() + File.separator, "");
        if (relativePath.isEmpty()) {
            return relativePath;
        }
        // Drops one trailing slash, so "img/" becomes "img"; the empty check above keeps charAt
        // from getting index -1.
        if (relativePath.charAt(relativePath.length() - 1) == '/') {
            return relativePath.substring(0, relativePath.length() - 1);
        } else {
            return relativePath;
        }
    }
}

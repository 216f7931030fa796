package app.storage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtils2 {

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /** Whether the file or folder is there (the medal icons' folder is checked so). */
    public static boolean isFileExist(File file) {
        return exists(file);
    }

    public static boolean isFileExists(String path) {
        return path != null && isFileExist(new File(path));
    }

    public static boolean isPathExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFile(File file) {
        return file != null && file.isFile();
    }

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        // isDirectory is checked first because mkdirs returns false for a directory that already
        // exists. A plain file at the path gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes a file, or a directory with all it holds; true when nothing is left. */
    public static boolean deleteFile(File file) {
        // Null or a missing file counts as deleted, so callers can delete without checking first.
        if (file == null || !file.exists()) {
            return true;
        }
        // Children go first because File.delete fails on a non-empty directory. For a plain file
        // listFiles is null and nothing happens.
        cleanDir(file);
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        // A null path counts as deleted.
        return path == null || deleteFile(new File(path));
    }

    public static boolean deleteDir(String path) {
        return deleteFile(path);
    }

    /** Deletes what the directory holds and keeps the directory. */
    public static void cleanDir(String path) {
        cleanDir(new File(path));
    }

    private static void cleanDir(File dir) {
        // Null for a plain file or an unreadable directory; then nothing is deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /** The files and directories in the directory, and with recursive those below them. */
    public static List<File> listFiles(String path, boolean recursive) {
        List<File> list = new ArrayList<>();
        File[] children = path == null ? null : new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                list.add(child);
                // Each directory comes before what it holds.
                if (recursive && child.isDirectory()) {
                    list.addAll(listFiles(child.getPath(), true));
                }
            }
        }
        return list;
    }

    /** The path without separators at its end. */
    public static String trimSeparator(String path) {
        // length > 1 keeps a lone separator as the root instead of emptying it; "a//" becomes "a".
        while (path != null && path.length() > 1 && path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }
}

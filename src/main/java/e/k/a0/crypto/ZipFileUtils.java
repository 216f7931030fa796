package e.k.a0.crypto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unzips an archive into a directory.
 */
public class ZipFileUtils {

    /**
     * Extracts every file entry the filter accepts (all for null) under outDir, keeping the entry's
     * folders; entries that would land outside outDir are skipped. Returns the files written.
     */
    public static List<File> unzip(String zipPath, String outDir, FilenameFilter filter) throws IOException {
        List<File> files = new ArrayList<>();
        // Canonical form resolves ".." and links, so the prefix check below compares real paths.
        File root = new File(outDir).getCanonicalFile();
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(root, entry.getName()).getCanonicalFile();
                // The trailing separator keeps a sibling such as "/data/out2" from passing for
                // root "/data/out". It also rejects an entry that resolves to root itself.
                if (entry.isDirectory() || !file.getPath().startsWith(root.getPath() + File.separator)
                        || (filter != null && !filter.accept(file.getParentFile(), file.getName()))) {
                    continue;
                }
                // Archives may omit directory entries, so parents are made here. An existing file
                // at the target is overwritten.
                file.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read gives -1 at the end of the entry, which stops the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                files.add(file);
            }
        }
        return files;
    }
}

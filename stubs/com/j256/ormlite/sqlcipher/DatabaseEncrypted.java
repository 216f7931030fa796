package com.j256.ormlite.sqlcipher;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stands in for ORMLite's SQLCipher import (com.j256.ormlite.sqlcipher, not on Maven Central). With
 * the SQLCipher stand-in storing plain SQLite, importing the unencrypted database is a copy of its
 * file under the new name.
 */
public class DatabaseEncrypted {

    public static boolean importUnencryptedDatabase(Context context, String oldName, String newName,
                                                    String password, boolean deleteOld) {
        File oldFile = context.getDatabasePath(oldName);
        File newFile = context.getDatabasePath(newName);
        if (!oldFile.exists()) {
            return false;
        }
        try {
            Files.copy(oldFile.toPath(), newFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            context.deleteDatabase(newName);
            return false;
        }
        if (deleteOld) {
            context.deleteDatabase(oldName);
        }
        return true;
    }
}

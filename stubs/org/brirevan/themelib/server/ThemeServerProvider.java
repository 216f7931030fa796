package org.brirevan.themelib.server;

import standin.StandInProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.brirevan.resguard.XtcResGuardLib;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the theme server's provider (authority org.brirevan.themelib.server.current_theme):
 * getType(&lt;path&gt;) gives the current value of launcherTheme, wallpaper, supportThemePack or
 * launcher_function_version. update(&lt;path&gt;, {config}) sets one and notifies &lt;path&gt;?config=...;
 * with {name, picture} it also stores the picture encrypted (xtcResGuard preset format, version 0)
 * under encrypt/&lt;path&gt;/ of its files: the wallpaper's picPath, or the launcher theme's path.
 * The watch starts with a current launcher theme: its colours for text, the signature pill, the
 * grade labels and buttons, and its pictures' folder (launcherTheme/ of its files, empty at first).
 */
public class ThemeServerProvider extends StandInProvider {

    private final Map<String, String> current = new HashMap<>();

    @Override
    public boolean onCreate() {
        current.put("supportThemePack", "true");
        current.put("launcher_function_version", "3");
        current.put("launcherTheme", "{\"name\":\"default\",\"textColor\":\"#FFFFFF\",\"signGg\":\"#33FFFFFF\","
                + "\"gradeLabelBg\":\"#4D000000\",\"BtnBgColor\":\"#FFFFFF\",\"path\":\""
                + new File(getContext().getExternalFilesDir("encrypt"), "launcherTheme").getPath() + "\"}");
        return true;
    }

    @Override
    public synchronized String getType(Uri uri) {
        return current.get(uri.getLastPathSegment());
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        String config = values.getAsString("config");
        String path = uri.getLastPathSegment();
        if (values.containsKey("picture")) {
            File dir = new File(getContext().getExternalFilesDir("encrypt"), path);
            File file = new File(dir, values.getAsString("name"));
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(XtcResGuardLib.encryptPre(values.getAsByteArray("picture"), 0));
            } catch (IOException e) {
                return 0;
            }
            JsonObject json = config == null ? new JsonObject() : new JsonParser().parse(config).getAsJsonObject();
            json.addProperty("name", values.getAsString("name"));
            json.addProperty("wallpaper".equals(path) ? "picPath" : "path", "wallpaper".equals(path) ? file.getPath() : dir.getPath());
            config = json.toString();
        }
        current.put(path, config);
        getContext().getContentResolver().notifyChange(uri.buildUpon().appendQueryParameter("config", config).build(), null);
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }
}

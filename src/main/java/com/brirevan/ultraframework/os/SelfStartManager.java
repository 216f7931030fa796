/*
 * Keeps a boot-start whitelist in another package's SharedPreferences. Each key is a package name
 * with a boolean value, and the whitelist is the keys set to true. setWhiteList replaces the whole
 * store and updateWhiteList merges into it. Both commit synchronously and then broadcast
 * ACTION_PREF_CHANGE.
 */
package com.brirevan.ultraframework.os;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 自启管理工具类；
 */

public class SelfStartManager {
    public static final String CONTEXT_PACKAGE = "org.brirevan.bridge";
    public static final String SP_WATCH_BOOT_START = "watch_boot_start";
    public static final String ACTION_PREF_CHANGE = "com.brirevan.selfstart.PREF_CHANGE_ACTION";

    public final Context context;
    public final SharedPreferences sp;
    public static SelfStartManager instance;

    public SelfStartManager(Context context) {
        this.context = context.getApplicationContext();

        try {
            // Uses a context for CONTEXT_PACKAGE so this app reads and writes that package's
            // preference file; MODE_MULTI_PROCESS lets other processes see the changes. If the
            // package is missing, an IllegalStateException is thrown.
            Context packageContext = context.createPackageContext(
                    CONTEXT_PACKAGE, Context.CONTEXT_IGNORE_SECURITY);
            sp = packageContext.getSharedPreferences(SP_WATCH_BOOT_START,
                    Context.MODE_MULTI_PROCESS);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Not found package: " + CONTEXT_PACKAGE);
        }
    }

    @NonNull
    public static SelfStartManager getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new SelfStartManager(context);
        }
        return instance;
    }

    public Set<String> getWhiteList() {
        Map<String, ?> map = sp.getAll();

        Set<String> whiteList = new HashSet<>();

        // Only Boolean true entries count. For example {a:true, b:false, c:"x"} gives {a}.
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String pkg = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                if ((Boolean) value) {
                    whiteList.add(pkg);
                }
            }
        }

        return whiteList;
    }

    @SuppressWarnings("ConstantConditions")
    public void setWhiteList(Set<String> whiteList) {
        SharedPreferences.Editor editor = sp.edit();
        // Clearing first makes this a full replacement, so a null or empty set empties the store
        // and still broadcasts.
        editor.clear();
        if (whiteList != null && !whiteList.isEmpty()) {
            for (String s : whiteList) {
                editor.putBoolean(s, true);
            }
        }
        // commit finishes before the broadcast, so receivers that read the preferences see the new
        // values.
        editor.commit();

        Intent intent = new Intent(ACTION_PREF_CHANGE);
        context.sendBroadcast(intent);
    }

    public void updateWhiteList(Map<String, Boolean> whiteList) {
        // Merges entries: false values are stored but left out by getWhiteList, and a null or
        // empty map writes nothing and sends no broadcast.
        if (whiteList != null && !whiteList.isEmpty()) {
            SharedPreferences.Editor editor = sp.edit();
            for (Map.Entry<String, Boolean> e : whiteList.entrySet()) {
                editor.putBoolean(e.getKey(), e.getValue());
            }
            editor.commit();

            Intent intent = new Intent(ACTION_PREF_CHANGE);
            context.sendBroadcast(intent);
        }
    }
}

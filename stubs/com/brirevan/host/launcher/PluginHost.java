// Stand-in for the launcher that hosts the personal plugin: answers the plugin's commands from its own state.
package com.brirevan.host.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.brirevan.plugin.api.mix.IMessageCallback;
import com.brirevan.plugin.api.mix.IPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the plugin's settings in the launcher's preferences (commands 25/32-35 read, 36-40 write),
 * answers the watch id (23) and bind state (22), records statistics (24), push types (20), header
 * scroll (41) and edit mode (48), and binds the watch on a bind request (49), then tells the
 * plugin (24).
 */
public class PluginHost implements IMessageCallback {
    public static final String KEY_WATCH_ID = "host_watch_id";
    public static final String KEY_BOUND = "host_bound";

    public final SharedPreferences sp;
    public IPlugin plugin;
    public final List<String> events = java.util.Collections.synchronizedList(new ArrayList<>());

    public PluginHost(Context context) {
        sp = context.getSharedPreferences("launcher_host", Context.MODE_PRIVATE);
    }

    public void setAccount(String watchId, boolean bound) {
        sp.edit().putString(KEY_WATCH_ID, watchId).putBoolean(KEY_BOUND, bound).commit();
    }

    @Override
    public Object callback(int cmd, Object... args) {
        switch (cmd) {
            case 20:
                events.add("push types " + java.util.Arrays.toString(args));
                return null;
            case 22:
                return sp.getBoolean(KEY_BOUND, false);
            case 23:
                return sp.getString(KEY_WATCH_ID, "");
            case 24:
                events.add("stat " + args[0] + " " + (args.length > 1 ? args[1] : ""));
                return null;
            case 25: case 32: case 33: case 34: case 35:
                Object value = sp.getAll().get((String) args[0]);
                return value != null ? value : args[1];
            case 36: case 37: case 38: case 39: case 40:
                return save((String) args[0], args[1]);
            case 41:
                events.add("scroll " + args[0]);
                return null;
            case 48:
                events.add("edit mode done " + args[0]);
                return null;
            case 49:
                events.add("bind " + args[0]);
                sp.edit().putBoolean(KEY_BOUND, true).commit();
                new Handler(Looper.getMainLooper()).post(() -> plugin.sendMessage(24));
                return Boolean.TRUE;
            default:
                return null;
        }
    }

    private boolean save(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, (String) value);
        }
        return editor.commit();
    }
}

// Stand-in for the launcher screen that loads the personal plugin and shows its page.
package com.brirevan.host.launcher;

import android.app.Activity;
import android.os.Bundle;

import com.brirevan.plugin.api.mix.IPlugin;

/**
 * Loads the plugin class by name as the launcher does, then contextInit, registerCallback and
 * getView, and forwards its own lifecycle (18-22) and visibility (16). Extras "watch_id" and
 * "bound" set the launcher's account.
 */
public class PluginHostActivity extends Activity {
    public static final String PLUGIN_CLASS = "com.brirevan.plugin.personal.PersonalPlugin";

    public PluginHost host;
    public IPlugin plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = new PluginHost(this);
        if (getIntent().hasExtra("watch_id")) {
            host.setAccount(getIntent().getStringExtra("watch_id"),
                    !"false".equals(getIntent().getStringExtra("bound")));
        }
        try {
            plugin = (IPlugin) Class.forName(PLUGIN_CLASS).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        host.plugin = plugin;
        plugin.contextInit(this);
        plugin.registerCallback(host);
        setContentView(plugin.getView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        plugin.sendMessage(18);
    }

    @Override
    protected void onResume() {
        super.onResume();
        plugin.sendMessage(19);
        // the page counts as shown once it is on screen
        getWindow().getDecorView().post(() -> plugin.sendMessage(16, true));
    }

    @Override
    protected void onPause() {
        plugin.sendMessage(16, false);
        plugin.sendMessage(20);
        super.onPause();
    }

    @Override
    protected void onStop() {
        plugin.sendMessage(21);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        plugin.sendMessage(22);
        super.onDestroy();
    }
}

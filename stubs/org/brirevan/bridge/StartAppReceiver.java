// Stand-in for the launcher bridge app's receiver of com.brirevan.launcher.startapp: starts the named activity.
package org.brirevan.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartAppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent start = intent.getParcelableExtra("startIntent");
        if (start == null) {
            start = new Intent();
        }
        start.setClassName(intent.getStringExtra("packageName"), intent.getStringExtra("className"));
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(start);
        } catch (RuntimeException e) {
            android.util.Log.w("StartAppReceiver", "cannot start " + start.getComponent(), e);
        }
    }
}

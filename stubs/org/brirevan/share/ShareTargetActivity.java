// Stand-in for the chat and moment apps that receive shares: keeps what was shared and answers the caller.
package org.brirevan.share;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;

import com.brirevan.shareapi.share.manager.IShareCallback;

/**
 * Receives a share (action com.brirevan.open.share.chat.activity or ...moment.activity), stores the
 * shared text or image path, and answers the caller app (action com.brirevan.open.share.response)
 * with the response extras: code 1 (shared)
 * or 3 (nothing to share), and the scene it was shared to.
 */
public class ShareTargetActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        boolean moment = String.valueOf(in.getAction()).contains("moment");
        String shared = in.hasExtra("_xtc_api_image_path") ? in.getStringExtra("_xtc_api_image_path")
                : in.getStringExtra("_xtc_api_text");
        int code = shared == null ? 3 : 1;
        if (shared != null) {
            SharedPreferences sp = getSharedPreferences(moment ? "moment_posts" : "chat_messages", MODE_PRIVATE);
            sp.edit().putString(String.valueOf(System.currentTimeMillis()), shared).commit();
        }
        Bundle callback = in.getBundleExtra("_xtc_api_callback_bundle");
        if (callback != null) {
            try {
                IShareCallback.Stub.asInterface(callback.getBinder("_xtc_api_callback")).onResult(code, shared);
            } catch (RemoteException e) {
                android.util.Log.w("ShareTargetActivity", e);
            }
            finish();
            return;
        }
        String caller = in.getStringExtra("_xtc_api_caller_package");
        if (caller != null) {
            Intent back = new Intent("com.brirevan.open.share.response").setPackage(caller)
                    .putExtra("_xtc_api_response_code", code)
                    .putExtra("_xtc_api_response_desc", code == 1 ? "ok" : "nothing to share")
                    .putExtra("_xtc_api_from_type", moment ? "_xtc_api_from_moment" : "_xtc_api_from_weichat");
            startActivity(back);
        }
        finish();
    }
}

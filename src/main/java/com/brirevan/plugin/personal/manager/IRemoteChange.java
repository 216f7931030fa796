/*
 * Callback that CommonFlushReceiver invokes with each broadcast Intent it receives.
 */
package com.brirevan.plugin.personal.manager;

import android.content.Intent;

public interface IRemoteChange {

    void onRemoteChange(Intent intent);
}

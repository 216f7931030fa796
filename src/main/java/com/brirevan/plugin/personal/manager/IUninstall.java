/*
 * Callback that BaseTimeManagerHolder implements and hands to its UninstallReceiver.
 */
package com.brirevan.plugin.personal.manager;

public interface IUninstall {

    void onTimeManagerUninstall();
}

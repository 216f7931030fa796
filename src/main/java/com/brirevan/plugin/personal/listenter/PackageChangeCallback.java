/*
 * Per-package install and removal callback, dispatched by PersonalItemFactory.packageChange.
 */
package com.brirevan.plugin.personal.listenter;

/**
 * 包名回调
 */
public interface PackageChangeCallback {

    void packageAdd(String packageName);

    void packageRemove(String packageName);

}

/*
 * Holds the package name, class name and display name of an app to be started, as public fields
 * that can also be read and written through getters and setters with no checks.
 */
package com.brirevan.business.personalcenter.module.home.baen;

public class StartApp {

    /**
     * 目标应用包名
     */
    public String targetPackage;

    /**
     * 目标应用类名
     */
    public String targetClass;

    /**
     * 目标应用名称
     */
    public String appName;

    public String getAppName() {
        return appName;
    }

    public String getTargetClass() {
        return targetClass;
    }

    public String getTargetPackage() {
        return targetPackage;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setTargetClass(String targetClass) {
        this.targetClass = targetClass;
    }

    public void setTargetPackage(String targetPackage) {
        this.targetPackage = targetPackage;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes; a null field prints as the word null inside the
        // quotes, through Java string concatenation.
        return "StartApp{" +
                "targetPackage='" + targetPackage + '\'' +
                ", targetClass='" + targetClass + '\'' +
                ", appName='" + appName + '\'' +
                '}';
    }
}

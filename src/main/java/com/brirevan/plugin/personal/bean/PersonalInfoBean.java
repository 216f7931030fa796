/*
 * Plain data object with no logic: each of its three string fields is public and also has a getter
 * and setter, and each stays null until set.
 */
package com.brirevan.plugin.personal.bean;

/**
 * 个人信息变化：名字、头像、签名
 */
public class PersonalInfoBean {
    public String name;
    public String headIcon;
    public String signature;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}

package com.brirevan.business.personalcenter.module.home.baen;

/**
 * EventBus event: the personal background changed to the file at localPath.
 */
public class PersonalBackGround {
    /**
     * The path of the new background file; it is null until set.
     */
    public String localPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}

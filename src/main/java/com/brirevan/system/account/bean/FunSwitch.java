package com.brirevan.system.account.bean;

/**
 * The function switch of one app, as the switch data holds it.
 */
public class FunSwitch {

    public String packageName;
    /**
     * Only the status has a getter. Both fields are public and can be changed directly.
     */
    public int switchStatus;

    public FunSwitch(String packageName, int switchStatus) {
        this.packageName = packageName;
        this.switchStatus = switchStatus;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }
}

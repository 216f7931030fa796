package com.brirevan.virtualselfapi.bean.db;

/** A costume stored in the virtual self database. */
public class DbCostume {
    public int costumeId;

    public DbCostume(int costumeId) {
        this.costumeId = costumeId;
    }

    public int getCostumeId() {
        return costumeId;
    }
}

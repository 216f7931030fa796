package com.brirevan.virtualselfapi.bean;

/** A virtual self dressed as one suit: a skeleton and the custom set (skin) to show. */
public class SuitVirtualBean {
    public int customType;
    public String atlasResourceName;
    public String skeletonResourceName;
    public String customSetResourceName;

    public int getCustomType() {
        return customType;
    }

    public String getAtlasResourceName() {
        return atlasResourceName;
    }

    public String getSkeletonResourceName() {
        return skeletonResourceName;
    }

    public String getCustomSetResourceName() {
        return customSetResourceName;
    }
}

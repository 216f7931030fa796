package com.brirevan.virtualselfapi.bean;

import java.util.List;

/**
 * A virtual self with dynamics (behaviour/expression) resources: its skeleton and the dress items
 * of each body part.
 */
public class DynamicsBelroZaBean {
    public String customSetThumbnailUrl;
    public int customType;
    public String atlasResourceName;
    public String skeletonResourceName;
    public List<ResourceAttachmentBean> headDress;
    public List<ResourceAttachmentBean> upperBodyDress;
    public List<ResourceAttachmentBean> lowerBodyDress;
    public List<ResourceAttachmentBean> shoesDress;

    public String getCustomSetThumbnailUrl() {
        return customSetThumbnailUrl;
    }

    public int getCustomType() {
        return customType;
    }

    public String getAtlasResourceName() {
        return atlasResourceName;
    }

    public String getSkeletonResourceName() {
        return skeletonResourceName;
    }

    public List<ResourceAttachmentBean> getHeadDress() {
        return headDress;
    }

    public List<ResourceAttachmentBean> getUpperBodyDress() {
        return upperBodyDress;
    }

    public List<ResourceAttachmentBean> getLowerBodyDress() {
        return lowerBodyDress;
    }

    public List<ResourceAttachmentBean> getShoesDress() {
        return shoesDress;
    }
}

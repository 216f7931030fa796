package com.brirevan.virtualselfapi.bean;

/**
 * 天才秀动态形象装扮
 */
public class DynamicsBelroZaBean {
    public String customSetThumbnailUrl;

    public String getCustomSetThumbnailUrl() {
        return customSetThumbnailUrl;
    }
}

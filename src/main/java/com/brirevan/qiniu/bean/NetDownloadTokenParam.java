/*
 * Mutable request body holding a storage space type, file keys and optional image format, quality
 * and long and short edge values, which the download token call in ICloudHttpService posts as its
 * body. The boxed Integer fields can stay null, while the int fileType defaults to 0 when unset.
 */
package com.brirevan.qiniu.bean;

import java.util.List;

public class NetDownloadTokenParam {

    /** qiniu空间类型 */
    public int fileType;
    /** 文件key集合 */
    public List<String> keys;
    /** 图片格式转换 */
    public String format;
    /** 压缩质量 */
    public Integer quality;
    /** 长边压缩值 */
    public Integer longEdge;
    /** 短边压缩值 */
    public Integer shortEdge;

    public int getFileType() {
        return fileType;
    }

    public String getFormat() {
        return format;
    }

    public List<String> getKeys() {
        return keys;
    }

    public Integer getLongEdge() {
        return longEdge;
    }

    public Integer getQuality() {
        return quality;
    }

    public Integer getShortEdge() {
        return shortEdge;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * field.
     */
    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public void setLongEdge(Integer longEdge) {
        this.longEdge = longEdge;
    }

    public void setQuality(Integer quality) {
        this.quality = quality;
    }

    public void setShortEdge(Integer shortEdge) {
        this.shortEdge = shortEdge;
    }
}

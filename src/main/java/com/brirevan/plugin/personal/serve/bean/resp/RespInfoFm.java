/*
 * Pairs a versionId string with a list of InfoFmDetail entries. It is not Serializable and keeps
 * the list reference exactly as set.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.util.List;

/**
 * Title : 资讯
 *
 */
public class RespInfoFm {
    public String versionId;
    public List<InfoFmDetail> informationList;

    public List<InfoFmDetail> getInformationList() {
        return informationList;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setInformationList(List<InfoFmDetail> informationList) {
        this.informationList = informationList;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    /**
     * A null list prints as null and an empty one as [].
     */
    @Override
    public String toString() {
        return "RespInfoFm{" +
                "versionId='" + versionId + '\'' +
                ", informationList=" + informationList +
                '}';
    }
}

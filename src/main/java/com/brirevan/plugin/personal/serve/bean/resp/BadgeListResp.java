/*
 * Groups a watchId, a list of BadgeResp entries and a medalsort string into one serializable
 * response, with value equality over all three fields.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Title : 勋章
 *
 */
public class BadgeListResp implements Serializable {
    public String watchId;
    public List<BadgeResp> medals;
    public String medalsort;

    public List<BadgeResp> getMedals() {
        return medals;
    }

    public String getMedalsort() {
        return medalsort;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setMedals(List<BadgeResp> medals) {
        this.medals = medals;
    }

    public void setMedalsort(String medalsort) {
        this.medalsort = medalsort;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        return "BadgeListBean{" +
                "watchId='" + watchId + '\'' +
                ", medals=" + medals +
                ", medalList=" + medalsort +
                '}';
    }

    /**
     * Equality needs exactly the same runtime class, then compares the three fields null-safely.
     * medals goes through List.equals, which checks size, order and each BadgeResp.equals in turn,
     * so the same badges in a different order are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || this.getClass() != o.getClass())
            return false;
        BadgeListResp badgeListResp = (BadgeListResp) o;
        return Objects.equals(watchId, badgeListResp.watchId)
                && Objects.equals(medals, badgeListResp.medals)
                && Objects.equals(medalsort, badgeListResp.medalsort);

    }

    /**
     * Hashes the same three fields that equals compares, so equal objects get equal hashes in hash
     * sets and maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(watchId, medals, medalsort);
    }

}

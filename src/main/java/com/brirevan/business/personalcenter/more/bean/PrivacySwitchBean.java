/*
 * Holds privacy switch settings: an app-level flag plus a list of titled groups, each listing
 * switch entries with an id, an integer status, a name and a watch id. Every field is public and
 * also has a getter/setter pair, so callers can reach the data either way. The toString methods
 * nest, so printing the outer bean also prints every group and entry.
 */
package com.brirevan.business.personalcenter.more.bean;

import java.util.List;

public class PrivacySwitchBean {

    /**
     * Titled switch groups; this field stays null until it is assigned directly or through the
     * setter.
     */
    public List<SwitchStatusDetail> biuSwitchStatusDetail;

    public boolean isAppOpenBiu;

    public List<SwitchStatusDetail> getBiuSwitchStatusDetail() {
        return biuSwitchStatusDetail;
    }

    public boolean isAppOpenBiu() {
        return isAppOpenBiu;
    }

    public void setAppOpenBiu(boolean appOpenBiu) {
        isAppOpenBiu = appOpenBiu;
    }

    public void setBiuSwitchStatusDetail(List<SwitchStatusDetail> biuSwitchStatusDetail) {
        this.biuSwitchStatusDetail = biuSwitchStatusDetail;
    }

    @Override
    public String toString() {
        return "PrivacySwitchBean{" +
                "biuSwitchStatusDetail=" + biuSwitchStatusDetail +
                "isAppOpenBiu=" + isAppOpenBiu +
                '}';
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing PrivacySwitchBean
     * and cannot be built without one.
     */
    public class SwitchStatusDetail {
        public String title;
        public List<SwitchDetail> biuSwitchDetailList;

        /**
         * The getter and setter are named after the outer list but read and write
         * biuSwitchDetailList.
         */
        public List<SwitchDetail> getBiuSwitchStatusDetail() {
            return biuSwitchDetailList;
        }

        public String getTitle() {
            return title;
        }

        public void setBiuSwitchStatusDetail(List<SwitchDetail> biuSwitchDetailList) {
            this.biuSwitchDetailList = biuSwitchDetailList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "SwitchStatusDetail{" +
                    "title='" + title + '\'' +
                    ", biuSwitchDetailList=" + biuSwitchDetailList +
                    '}';
        }
    }

    /**
     * This is also a non-static inner class, so an instance needs an enclosing PrivacySwitchBean
     * to be created.
     */
    public class SwitchDetail {
        /**
         * switchId and switchStatus are plain ints, so they default to 0 when not set.
         */
        public int switchId;
        public int switchStatus;
        public String switchName;
        public String watchId;

        public int getSwitchId() {
            return switchId;
        }

        public String getSwitchName() {
            return switchName;
        }

        public int getSwitchStatus() {
            return switchStatus;
        }

        public String getWatchId() {
            return watchId;
        }

        public void setSwitchId(int switchId) {
            this.switchId = switchId;
        }

        public void setSwitchName(String switchName) {
            this.switchName = switchName;
        }

        public void setSwitchStatus(int switchStatus) {
            this.switchStatus = switchStatus;
        }

        public void setWatchId(String watchId) {
            this.watchId = watchId;
        }

        @Override
        public String toString() {
            return "SwitchDetail{" +
                    "watchId='" + watchId + '\'' +
                    ", switchId='" + switchId + '\'' +
                    ", switchStatus='" + switchStatus + '\'' +
                    ", switchName='" + switchName + '\'' +
                    '}';
        }
    }
}

/*
 * Holds an id, an integer count, two strings and a list of Rank entries. Each Rank carries a
 * friend id, a name, a step count, a flag and an icon string. Both classes only store values and
 * print them through toString.
 */
package com.brirevan.business.personalcenter.edit.bean;

import java.util.List;

public class FriendSteps {

    public String watchId;
    /**
     * Defaults to 0 until set.
     */
    public int operateCount;
    public String biuPromptToast;
    public String biuEffectIcon;
    public List<Rank> rankings;

    public String getBiuEffectIcon() {
        return biuEffectIcon;
    }

    public String getBiuPromptToast() {
        return biuPromptToast;
    }

    public int getOperateCount() {
        return operateCount;
    }

    public List<Rank> getRankings() {
        return rankings;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setBiuEffectIcon(String biuEffectIcon) {
        this.biuEffectIcon = biuEffectIcon;
    }

    public void setBiuPromptToast(String biuPromptToast) {
        this.biuPromptToast = biuPromptToast;
    }

    public void setOperateCount(int operateCount) {
        this.operateCount = operateCount;
    }

    public void setRankings(List<Rank> rankings) {
        this.rankings = rankings;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        // watchId and biuPromptToast print without the single quotes used for biuEffectIcon, so a
        // null value and the text null look the same for those two fields.
        return "FriendSteps{" +
                "watchId=" + watchId +
                ", operateCount=" + operateCount +
                ", biuPromptToast=" + biuPromptToast +
                ", biuEffectIcon='" + biuEffectIcon + '\'' +
                ", rankings=" + rankings +
                '}';
    }

    /**
     * Rank is an inner class, not static, so each instance is tied to an enclosing FriendSteps and
     * must be created as outer.new Rank(). It keeps a hidden reference to that outer object.
     */
    public class Rank {
        public String friendId;
        public String name;
        /**
         * step is an int and upBiu a boolean, defaulting to 0 and false when not set.
         */
        public int step;
        public boolean upBiu;
        public String biuIcon;

        public String getBiuIcon() {
            return biuIcon;
        }

        public String getFriendId() {
            return friendId;
        }

        public String getName() {
            return name;
        }

        public int getStep() {
            return step;
        }

        public boolean isUpBiu() {
            return upBiu;
        }

        public void setBiuIcon(String biuIcon) {
            this.biuIcon = biuIcon;
        }

        public void setFriendId(String friendId) {
            this.friendId = friendId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public void setUpBiu(boolean upBiu) {
            this.upBiu = upBiu;
        }

        @Override
        public String toString() {
            return "Rank{" +
                    "friendId='" + friendId + '\'' +
                    ", name='" + name + '\'' +
                    ", step=" + step +
                    ", upBiu=" + upBiu +
                    ", biuIcon='" + biuIcon + '\'' +
                    '}';
        }
    }
}

/*
 * Holds an activity id, an index and an entry picture string, with plain accessors and a toString
 * for logging.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;

/**
 * 活动入口vo
 * 
 */

public class VlogActivityEntryVo implements Serializable {
    /**
     * Primitive int, so an entry that is never set reads as 0, not null.
     */
    public int activityId;
    public int index;
    public String entryPic;

    public int getActivityId() {
        return activityId;
    }

    public String getEntryPic() {
        return entryPic;
    }

    public int getIndex() {
        return index;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setEntryPic(String entryPic) {
        this.entryPic = entryPic;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The label reads VlogActivityEntry, not the class name, so log searches must use that text.
     */
    @Override
    public String toString() {
        return "VlogActivityEntry{" +
                "activityId=" + activityId +
                ", index=" + index +
                ", entryPic='" + entryPic + '\'' +
                '}';
    }

}

/*
 * Pairs a list of Topic entries with one VlogActivityEntryVo so both travel in a single
 * serializable response. The getters return the stored references, so a change made to the
 * returned list also shows up in this object.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * Title : topic&vlogAvtivity
 *
 */
public class Activity implements Serializable {

    public List<Topic> topics;
    public VlogActivityEntryVo vlogActivityEntryVo;

    public List<Topic> getTopics() {
        return topics;
    }

    public VlogActivityEntryVo getVlogActivityEntryVo() {
        return vlogActivityEntryVo;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }

    public void setVlogActivityEntryVo(VlogActivityEntryVo vlogActivityEntryVo) {
        this.vlogActivityEntryVo = vlogActivityEntryVo;
    }

    /**
     * Builds its text from the toString of the list and of the entry object; a null in either
     * prints as null.
     */
    @Override
    public String toString() {
        return "Activity{" +
            "topics=" + topics +
            ", vlogActivityEntryVo=" + vlogActivityEntryVo +
            '}';
    }
}

/*
 * Pairs one picture string with a list of BelroZaDetailResp records; the accessors read and write
 * both fields directly.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 小伴虚拟自我信息resp
 * 
 */

public class BelroZaInfoResp implements Serializable {
    public String pic;
    /**
     * Holds the caller's list reference as is, so it may be null or empty, and later changes to
     * that list show through here.
     */
    public List<BelroZaDetailResp> gamelist;

    public List<BelroZaDetailResp> getGamelist() {
        return gamelist;
    }

    public String getPic() {
        return pic;
    }

    public void setGamelist(List<BelroZaDetailResp> gamelist) {
        this.gamelist = gamelist;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * The list prints through its own toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "BelroZaInfoResp{" +
                "pic='" + pic + '\'' +
                ", gamelist=" + gamelist +
                '}';
    }
}

/*
 * Holds one level detail row (an Integer id and three strings: intergalSection, bulletChat and
 * url) with getters, setters and a toString.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;

/**
 * Title : 积分
 *
 */
public class RespAccountIntegrallevelDetail implements Serializable {
    /**
     * id is boxed, so a row without an id keeps null. The class declares no equals, so rows
     * compare by identity in collections.
     */
    public Integer id;
    public String intergalSection;
    public String bulletChat;
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBulletChat() {
        return bulletChat;
    }

    public Integer getId() {
        return id;
    }

    public String getIntergalSection() {
        return intergalSection;
    }

    public void setBulletChat(String bulletChat) {
        this.bulletChat = bulletChat;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIntergalSection(String intergalSection) {
        this.intergalSection = intergalSection;
    }

    @Override
    public String toString() {
        return "AccountIntegrallevelBean{" +
                "id=" + id +
                ", intergalSection='" + intergalSection + '\'' +
                ", bulletChat='" + bulletChat + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}

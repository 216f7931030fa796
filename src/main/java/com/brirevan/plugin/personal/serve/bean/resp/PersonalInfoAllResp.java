/*
 * Aggregates the sections of one response into a single serializable object. It holds an account
 * integral record, a list of banners, a list of level details, and single objects for sportenergy,
 * medal, personsignature, game and vlogPersonBulletResp. It only stores references, and each
 * section is set on its own, so any of them is null until something assigns it.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * Title :个人中心全部信息
 *
 */
public class PersonalInfoAllResp implements Serializable {
    /**
     * Java serialization of this object also writes every non-null section, so each referenced
     * type must itself be serializable, or writeObject throws NotSerializableException.
     */
    public RespAccountIntegral accountIntegral;
    public List<ActiveBannerResp> activeBannerRespList;
    public List<RespAccountIntegrallevelDetail> accountIntegrallevel;
    public SportInfoResp sportenergy;
    public BadgeListResp medal;
    public PersonalResp personsignature;
    public BelroZaInfoResp game;
    public VlogPersonBulletResp vlogPersonBulletResp;

    public RespAccountIntegral getAccountIntegral() {
        return accountIntegral;
    }

    public List<RespAccountIntegrallevelDetail> getAccountIntegrallevel() {
        return accountIntegrallevel;
    }

    public List<ActiveBannerResp> getActiveBannerRespList() {
        return activeBannerRespList;
    }

    public BelroZaInfoResp getGame() {
        return game;
    }

    public BadgeListResp getMedal() {
        return medal;
    }

    public PersonalResp getPersonsignature() {
        return personsignature;
    }

    public SportInfoResp getSportenergy() {
        return sportenergy;
    }

    public VlogPersonBulletResp getVlogPersonBulletResp() {
        return vlogPersonBulletResp;
    }

    public void setAccountIntegral(RespAccountIntegral accountIntegral) {
        this.accountIntegral = accountIntegral;
    }

    public void setAccountIntegrallevel(List<RespAccountIntegrallevelDetail> accountIntegrallevel) {
        this.accountIntegrallevel = accountIntegrallevel;
    }

    public void setActiveBannerRespList(List<ActiveBannerResp> activeBannerRespList) {
        this.activeBannerRespList = activeBannerRespList;
    }

    public void setGame(BelroZaInfoResp game) {
        this.game = game;
    }

    public void setMedal(BadgeListResp medal) {
        this.medal = medal;
    }

    public void setPersonsignature(PersonalResp personsignature) {
        this.personsignature = personsignature;
    }

    public void setSportenergy(SportInfoResp sportenergy) {
        this.sportenergy = sportenergy;
    }

    public void setVlogPersonBulletResp(VlogPersonBulletResp vlogPersonBulletResp) {
        this.vlogPersonBulletResp = vlogPersonBulletResp;
    }

    /**
     * The text covers every section except activeBannerRespList, so banners do not appear in it.
     * Each section prints through its own toString, and a null section prints as null.
     */
    @Override
    public String toString() {
        return "PersonalInfoAllResp{" +
            "sportenergy=" + sportenergy +
            ", medal=" + medal +
            ", personsignature=" + personsignature +
            ", accountIntegral=" + accountIntegral +
            ", accountIntegrallevel=" + accountIntegrallevel +
            ", game=" + game +
            ", vlogPersonBulletResp=" + vlogPersonBulletResp +
            '}';
    }
}

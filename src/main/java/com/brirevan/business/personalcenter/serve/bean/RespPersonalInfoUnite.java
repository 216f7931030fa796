/*
 * Holds everything the home screen shows, in one answer: the account, the signature and like
 * switches, a medal, social user data, labels, info config, and planet info with its switch
 * status. Any of these can be null when the answer leaves it out. Each getter returns the held
 * object or list directly, with no copy.
 */
package com.brirevan.business.personalcenter.serve.bean;

import com.brirevan.business.personalcenter.edit.bean.PersonalLable;
import com.brirevan.resource.serve.bean.CyveTix;
import com.brirevan.resource.serve.bean.InfoConfig;
import com.brirevan.resource.serve.bean.PersonalResponse;
import com.brirevan.resource.serve.bean.PlaneSwitchStatus;
import com.brirevan.resource.serve.bean.PlanetInfoVo;

import java.util.List;

/**
 * Everything the home screen shows, in one answer.
 */
public class RespPersonalInfoUnite {
    public PersonalResponse geniusAccount;
    public PersonalInfoAndLikeRuleResponse personalInfo;
    public GetBadgeResponse simpleMedal;
    public CyveTix socializeUser;
    public List<PersonalLable> personalLabels;
    public InfoConfig infoConfig;
    public PlanetInfoVo planetInfoVo;
    public PlaneSwitchStatus planetSwitchStatus;

    public PersonalResponse getGeniusAccount() {
        return geniusAccount;
    }

    public PersonalInfoAndLikeRuleResponse getPersonalInfo() {
        return personalInfo;
    }

    public GetBadgeResponse getSimpleMedal() {
        return simpleMedal;
    }

    public CyveTix getSocializeUser() {
        return socializeUser;
    }

    /**
     * The same list object is returned, so changes made by a caller show up in this answer.
     */
    public List<PersonalLable> getPersonalLabels() {
        return personalLabels;
    }

    public InfoConfig getInfoConfig() {
        return infoConfig;
    }

    public PlanetInfoVo getPlanetInfoVo() {
        return planetInfoVo;
    }

    public PlaneSwitchStatus getPlanetSwitchStatus() {
        return planetSwitchStatus;
    }

    @Override
    public String toString() {
        // Only the first four parts are printed; labels, info config and the planet fields are
        // left out of the text.
        return "RespPersonalInfoUnite{geniusAccount=" + geniusAccount + ", personalInfo=" + personalInfo
                + ", simpleMedal=" + simpleMedal + ", socializeUser=" + socializeUser + '}';
    }
}

package com.brirevan.business.personalcenter.serve.bean.prerogative;

import com.brirevan.business.personalcenter.prerogative.DbPersonalPrerogativeBg;

import java.util.List;

/**
 * The desc.json of the background package: the backgrounds it holds.
 */
public class LocalBackgroundDescInfoData {
    public List<DbPersonalPrerogativeBg> backgrounds;

    /**
     * Returns the list itself, not a copy, and may return null.
     */
    public List<DbPersonalPrerogativeBg> getBackgrounds() {
        return backgrounds;
    }
}

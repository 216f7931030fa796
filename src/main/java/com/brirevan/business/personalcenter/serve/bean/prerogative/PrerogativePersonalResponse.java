/*
 * Holds the list of prerogative entries a watch has; the list stays null until something fills it.
 */
package com.brirevan.business.personalcenter.serve.bean.prerogative;

import java.util.List;

/**
 * The prerogatives a watch holds.
 */
public class PrerogativePersonalResponse {
    public List<EmotionsEntity> emotions;

    public List<EmotionsEntity> getEmotions() {
        return emotions;
    }
}

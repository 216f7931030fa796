package com.brirevan.cardwidget.external.card.domain.action;

import app.card.data.CardData;
import app.module.card.view.helper.CardViewHelper;

/**
 * Stands in for the card host library's update action: hands the update to the host's helper of
 * the widget code, which applies it to the card's views.
 */
public class CardWidgetAction {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void updateCard(CardData data, String widgetCode, boolean immediately) {
            CardViewHelper helper = CardViewHelper.of(widgetCode);
            synchronized (helper) {
                if (data.onUpdate(helper)) {
                    helper.updates++;
                }
            }
        }
    }
}

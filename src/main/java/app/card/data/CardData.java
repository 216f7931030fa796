package app.card.data;

import app.module.card.view.helper.CardViewHelper;

/**
 * The data of a card update, carried by a CardUpdateCommand to the card host. The card-host API's
 * CardData (app.module.card.client.layout.update.callback) is this same class.
 */
public abstract class CardData {

    /** Applies this update to the card's views; true when the card is to be redrawn. */
    public boolean onUpdate(CardViewHelper helper) {
        // By default nothing is applied and the card is not redrawn; subclasses override this to
        // use their data.
        return false;
    }
}

package app.card.data;

/**
 * The data of a card update, carried by a CardUpdateCommand to the card host. The card-host API's
 * CardData (app.module.card.client.layout.update.callback) is this same class.
 */
public abstract class CardData {
}

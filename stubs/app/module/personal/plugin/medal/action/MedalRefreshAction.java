package app.module.personal.plugin.medal.action;

import android.content.ContentProvider;

import app.card.data.CardData;
import app.module.card.view.helper.CardViewHelper;

/**
 * Stands in for the card host library's medal refresh action: asks the host to redraw the card
 * of the provider, which reads its files again.
 */
public class MedalRefreshAction extends CardData {

    public final ContentProvider provider;

    public MedalRefreshAction(ContentProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean onUpdate(CardViewHelper helper) {
        return true;
    }
}

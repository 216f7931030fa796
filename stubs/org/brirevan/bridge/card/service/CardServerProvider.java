// Stand-in for the card host app's card server provider (authority
// org.brirevan.bridge.card.service.CardServerProvider): its presence tells that the watch can show
// card widgets; it holds no rows.
package org.brirevan.bridge.card.service;

import standin.StandInProvider;
import android.database.Cursor;
import android.net.Uri;

public class CardServerProvider extends StandInProvider {

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }
}

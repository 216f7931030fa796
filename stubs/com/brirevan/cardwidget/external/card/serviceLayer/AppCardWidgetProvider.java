package com.brirevan.cardwidget.external.card.serviceLayer;

import standin.StandInProvider;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stands in for the card host library's provider base: the host (bridge app) calls it with the
 * methods "subscribed", "unsubscribed" and "resume" (arg = widget code) and its card's own
 * methods, and reads the card layout name and files from it.
 */
public abstract class AppCardWidgetProvider extends StandInProvider {

    public void onSubscribed(Context context, String widgetCode) {
    }

    public void onUnsubscribed(Context context, String widgetCode) {
    }

    public abstract void onResume(Context context, String widgetCode);

    public abstract String getCardLayoutName(String widgetCode);

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("subscribed".equals(method)) {
            onSubscribed(getContext(), arg);
        } else if ("unsubscribed".equals(method)) {
            onUnsubscribed(getContext(), arg);
        } else if ("resume".equals(method)) {
            onResume(getContext(), arg);
        } else if ("layout".equals(method)) {
            Bundle layout = new Bundle();
            layout.putString("layout", getCardLayoutName(arg));
            return layout;
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }
}

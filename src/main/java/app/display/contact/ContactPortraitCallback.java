package app.display.contact;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.brirevan.contactapi.contact.bean.ContactBean;

import app.display.loader.ContactImageLoader;

/**
 * Shows a loaded contact portrait (or the default one) on the view it was loaded for.
 */
public interface ContactPortraitCallback {

    /**
     * The loader only calls this with a drawable it just built, so portrait is never null.
     */
    void showContactPortrait(Context context, ContactImageLoader loader, ContactBean contact, View view,
                             BitmapDrawable portrait);
}

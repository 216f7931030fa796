/*
 * Keeps an in-memory list of contacts read from the contacts provider, shared through one lazily
 * created instance. The first read loads the list if nothing has been loaded yet. A content
 * observer reloads it whenever the provider reports a change under its URI. Each load replaces the
 * list and hands every registered listener its own copy. Lookups scan a fresh copy and match by
 * watch id or friend id.
 */
package com.brirevan.data.contact.manager;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brirevan.contactapi.contact.bean.ContactBean;
import com.brirevan.log.LogUtil;

import org.brirevan.personalcenter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.info.AccountInfoUtil;
import app.watch.contact.data.listener.ContactListener;

/**
 * The watch's contacts as the contacts app's provider holds them, kept in memory and reloaded
 * when the provider reports a change; listeners hear of each load.
 */
public class ContactManager {

    public static final String TAG = "ContactManager";
    public static final Uri CONTACT_URI = Uri.parse("content://org.brirevan.contacts/contact");

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ContactManager instance;

    public final Context context;
    /**
     * Null until the first load. After that, each load swaps in a new list rather than editing the
     * old one.
     */
    public volatile List<ContactBean> contacts;
    /**
     * Copy-on-write, so listeners can be added while a load is notifying them.
     */
    public final List<ContactListener> listeners = new CopyOnWriteArrayList<>();

    private ContactManager(Context context) {
        // The application context is kept so that the singleton holds no activity.
        this.context = context.getApplicationContext();
        // Because descendants are included, a change to any URI under the contact path triggers a
        // reload. The main-looper handler puts onChange, and so the reload query, on the main
        // thread.
        this.context.getContentResolver().registerContentObserver(CONTACT_URI, true,
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange) {
                        load();
                    }
                });
    }

    public static ContactManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ContactManager.class) {
                if (instance == null) {
                    instance = new ContactManager(context);
                }
            }
        }
        return instance;
    }

    /** Loads the contacts ahead of their first use. */
    public static void init(Context context) {
        getInstance(context).load();
    }

    public List<ContactBean> getAllContacts() {
        List<ContactBean> list = contacts;
        // The caller gets its own copy, so editing it leaves the cached list alone. If nothing has
        // been loaded yet, the load runs on the calling thread.
        return new ArrayList<>(list != null ? list : load());
    }

    /** The contact with the given watch id, or null. */
    public ContactBean getContact(String watchId) {
        for (ContactBean contact : getAllContacts()) {
            // A null or empty id matches nothing, so the method returns null instead of a contact
            // whose watch id is missing.
            if (!TextUtils.isEmpty(watchId) && watchId.equals(contact.getFriendWatchId())) {
                return contact;
            }
        }
        return null;
    }

    public ContactBean getContactBean(String watchId) {
        return getContact(watchId);
    }

    public ContactBean getFriend(String watchId) {
        return getContact(watchId);
    }

    public ContactBean findContactByFriendId(String friendId) {
        for (ContactBean contact : getAllContacts()) {
            if (!TextUtils.isEmpty(friendId) && friendId.equals(contact.getFriendId())) {
                return contact;
            }
        }
        return null;
    }

    public void addContactListener(ContactListener listener, int type) {
        listeners.add(listener);
    }

    /** The name of this watch's own account. */
    public String getWatchName(Context context) {
        return AccountInfoUtil.getName(context);
    }

    /** The default portrait, as a resource URI image loaders take. */
    public String getDefaultAvatar(Context context) {
        // Builds an android.resource URI from the package name and the drawable's numeric id.
        return "android.resource://" + context.getPackageName() + "/" + R.drawable.default_portrait_default_v113;
    }

    public String getDefaultHead(Context context) {
        return getDefaultAvatar(context);
    }

    public String getDefaultPortraitPath(Context context) {
        return getDefaultAvatar(context);
    }

    private List<ContactBean> load() {
        List<ContactBean> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(CONTACT_URI, null, null, null, null)) {
            // A null cursor yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                ContactBean contact = new ContactBean();
                // Columns are looked up by name, and a missing column throws inside the try.
                contact.friendWatchId = cursor.getString(cursor.getColumnIndexOrThrow("watchId"));
                contact.friendId = cursor.getString(cursor.getColumnIndexOrThrow("friendId"));
                contact.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                contact.photoPath = cursor.getString(cursor.getColumnIndexOrThrow("photoPath"));
                contact.openId = cursor.getString(cursor.getColumnIndexOrThrow("openId"));
                list.add(contact);
            }
        } catch (RuntimeException e) {
            // After a failed query or a missing column, the rows read before the failure (possibly
            // none) become the list, so lookups simply find nothing.
            LogUtil.e(TAG, "load contacts", e);
        }
        contacts = list;
        for (ContactListener listener : listeners) {
            listener.onContactsLoaded(new ArrayList<>(list));
        }
        return list;
    }
}

/*
 * Checks that ContactManager serves contacts from the contacts provider by watch id and by friend
 * id. A row inserted through the ContentResolver at ContactManager.CONTACT_URI must reach the
 * manager after the main looper idles. The test checks both lookup by the new watch id and the
 * contact list handed to the listener's onContactsLoaded.
 */
package com.brirevan.data.contact.manager;

import android.content.ContentValues;
import android.content.Context;

import com.brirevan.contactapi.contact.bean.ContactBean;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.watch.contact.data.listener.ContactListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ContactManagerTest {

    @Test
    public void contactsComeFromTheContactsAppAndReloadWhenItChanges() {
        AppStart.standIns();
        Context context = RuntimeEnvironment.getApplication();
        ContactManager manager = ContactManager.getInstance(context);
        // The seed holds watch ids 2002 and 2003, while 2004 is absent until the insert below.
        assertEquals("Tom", manager.getContact("2002").getName());
        assertEquals("2003", manager.findContactByFriendId("f2003").getFriendWatchId());
        assertNull(manager.getFriend("2004"));

        final List<List<ContactBean>> loads = new ArrayList<>();
        // Only onContactsLoaded records anything, and each reload appends its whole list to loads.
        manager.addContactListener(new ContactListener() {
            @Override
            public void onContactsLoaded(List<ContactBean> contacts) {
                loads.add(contacts);
            }

            @Override
            public void onContactAdded(ContactBean contact) {
            }

            @Override
            public void onContactUpdated(ContactBean contact) {
            }

            @Override
            public void onContactRemoved(ContactBean contact) {
            }
        }, 2);
        ContentValues values = new ContentValues();
        values.put("id", "3");
        values.put("watchId", "2004");
        values.put("friendId", "f2004");
        values.put("name", "Max");
        values.put("photoPath", "");
        values.put("openId", "o2004");
        // The provider's change notification runs on the main looper, so idling it delivers the
        // reload before the assertions.
        context.getContentResolver().insert(ContactManager.CONTACT_URI, values);
        ShadowLooper.idleMainLooper();

        assertEquals("Max", manager.getFriend("2004").getName());
        // The latest load holds three contacts: the two seeded ones plus the inserted row.
        assertEquals(3, loads.get(loads.size() - 1).size());
    }
}

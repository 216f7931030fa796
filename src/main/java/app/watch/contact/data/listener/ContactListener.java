/*
 * Receives contact data, either the loaded list or a single contact that was added, updated or
 * removed.
 */
package app.watch.contact.data.listener;

import com.brirevan.contactapi.contact.bean.ContactBean;

import java.util.List;

public interface ContactListener {

    void onContactsLoaded(List<ContactBean> contacts);

    void onContactAdded(ContactBean contact);

    void onContactUpdated(ContactBean contact);

    void onContactRemoved(ContactBean contact);
}

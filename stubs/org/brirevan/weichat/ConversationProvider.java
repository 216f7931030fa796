package org.brirevan.weichat;

import standin.StandInProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the chat app's conversation provider (querySingleConversation, selection argument
 * = the friend's watch id): the chat app holds a conversation with each of the watch's contacts,
 * answered as its JSON in one column.
 */
public class ConversationProvider extends StandInProvider {

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor conversation = new MatrixCursor(new String[]{"conversation"});
        String watchId = selectionArgs == null || selectionArgs.length == 0 ? null : selectionArgs[0];
        try (Cursor contacts = getContext().getContentResolver().query(
                Uri.parse("content://org.brirevan.contacts/contact"), null, null, null, null)) {
            while (watchId != null && contacts != null && contacts.moveToNext()) {
                if (watchId.equals(contacts.getString(contacts.getColumnIndex("watchId")))) {
                    conversation.addRow(new Object[]{new JSONObject().put("watchId", watchId)
                            .put("name", contacts.getString(contacts.getColumnIndex("name"))).toString()});
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return conversation;
    }
}

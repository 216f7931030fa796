package org.brirevan.weichat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stands in for the chat app's chat screen (action org.brirevan.weichat.module.view.activity.ChatActivity):
 * opens the conversation it is handed in "dbConversation".
 */
public class ChatActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView conversation = new TextView(this);
        conversation.setText(getIntent().getStringExtra("dbConversation"));
        setContentView(conversation);
    }
}

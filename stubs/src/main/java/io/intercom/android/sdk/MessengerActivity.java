/*
 * Builds its layout in code and redraws the whole conversation from the shared client after each
 * Send.
 */
package io.intercom.android.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for the Intercom SDK's messenger screen (see {@link Intercom}; declared in stubs/src/main/AndroidManifest.xml):
 * the logged-in user's conversation and a composer. The composer starts with the message the app handed to
 * displayMessageComposer; Send adds the composer's text to the conversation as the user's. Nobody answers: there is
 * no support team behind the stand-in.
 */
public class MessengerActivity extends Activity {

    static final String EXTRA_COMPOSER_TEXT = "composer_text";

    private LinearLayout messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intercom client = Intercom.client();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        Object name = client.attributes != null ? client.attributes.toMap().get("name") : null;
        title.setText(name != null ? "Support chat: " + name : "Support chat");
        title.setTextSize(20);
        root.addView(title);
        ScrollView scroll = new ScrollView(this);
        messages = new LinearLayout(this);
        messages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        EditText composer = new EditText(this);
        composer.setHint("Write a message");
        if (savedInstanceState == null) {
            composer.setText(getIntent().getStringExtra(EXTRA_COMPOSER_TEXT));
        }
        root.addView(composer);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = composer.getText().toString().trim();
            if (!text.isEmpty()) {
                // The message stays only in the client's memory, so logout or the end of the
                // process drops it; the SDK sends it to Intercom's servers.
                client.conversation.add(new String[] {null, text});
                composer.setText("");
                showConversation(client);
            }
        });
        root.addView(send);
        setContentView(root);
        showConversation(client);
    }

    private void showConversation(Intercom client) {
        messages.removeAllViews();
        if (client.conversation.isEmpty()) {
            addText("No messages yet");
        }
        for (String[] message : client.conversation) {
            addText(message[0] != null ? message[0] : "You");
            addText(message[1]);
        }
    }

    private void addText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        messages.addView(view);
    }
}

package io.intercom.android.sdk;

import android.app.Application;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Intercom SDK's client (the support chat, an outside service whose account cannot be had here).
 * It shadows the SDK's class of the same name (the stand-ins come first on the class path; the rest of the SDK's
 * package stays as it is). It keeps the identified user, its attributes and push token, and the user's conversation
 * in memory; the messenger and the composer open {@link MessengerActivity}, which shows that conversation. There is
 * no support team behind it: nothing answers.
 */
public final class Intercom {

    public enum Visibility { VISIBLE, GONE }

    private static Intercom instance;

    final Application application;
    String userId;
    UserAttributes attributes;
    String pushToken;
    Visibility inAppMessageVisibility = Visibility.VISIBLE;
    /** The conversation, oldest first: each entry the author (null for the user) and the text. */
    final List<String[]> conversation = new ArrayList<>();
    private boolean pushPending;

    private Intercom(Application application) {
        this.application = application;
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (instance == null || instance.application != application) {
            instance = new Intercom(application);
        }
    }

    public static synchronized Intercom client() {
        if (instance == null) {
            throw new IllegalStateException("Intercom has been initialized incorrectly. Please make sure the first "
                    + "Intercom method you call is initialize()");
        }
        return instance;
    }

    public void loginIdentifiedUser(Registration registration) {
        if (!registration.getUserId().equals(userId)) {
            logout();
            userId = registration.getUserId();
        }
    }

    public void updateUser(UserAttributes userAttributes) {
        attributes = userAttributes;
    }

    public void logout() {
        userId = null;
        attributes = null;
        conversation.clear();
        pushPending = false;
    }

    public void setInAppMessageVisibility(Visibility visibility) {
        inAppMessageVisibility = visibility;
    }

    public void displayMessenger() {
        open(null);
    }

    public void displayMessageComposer(String initialMessage) {
        open(initialMessage);
    }

    /** Opens the conversation of the last chat push over the given back stack; without one, nothing. */
    public void handlePushMessage(TaskStackBuilder stack) {
        if (pushPending && userId != null) {
            pushPending = false;
            stack.addNextIntent(new Intent(application, MessengerActivity.class)).startActivities();
        }
    }

    /** For the stand-in's push client: a chat push's message joins the conversation, opened by handlePushMessage. */
    public void receivePush(String author, String text) {
        conversation.add(new String[] {author != null ? author : "Support", text});
        pushPending = true;
    }

    /** For the stand-in's push client: the device's push token. */
    public void setPushToken(String token) {
        pushToken = token;
    }

    private void open(String composerText) {
        // As the SDK does, no messenger opens before a user is logged in.
        if (userId == null) {
            Log.e("Intercom", "No user registered: call loginIdentifiedUser first");
            return;
        }
        application.startActivity(new Intent(application, MessengerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(MessengerActivity.EXTRA_COMPOSER_TEXT, composerText));
    }
}

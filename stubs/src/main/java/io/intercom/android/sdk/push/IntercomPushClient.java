package io.intercom.android.sdk.push;

import android.app.Application;

import io.intercom.android.sdk.Intercom;

import java.util.Map;

/**
 * Stand-in for the Intercom SDK's push client (see {@link Intercom}): a chat push is one whose receiver is the SDK;
 * its message joins the user's conversation. The device's token is kept by the client.
 */
public class IntercomPushClient {

    public void sendTokenToIntercom(Application application, String token) {
        Intercom.client().setPushToken(token);
    }

    public void handlePush(Application application, Map<String, String> message) {
        if (isIntercomPush(message)) {
            Intercom.client().receivePush(message.get("author_name"), message.get("message"));
        }
    }

    public boolean isIntercomPush(Map<String, String> message) {
        return message != null && "intercom_sdk".equals(message.get("receiver"));
    }
}

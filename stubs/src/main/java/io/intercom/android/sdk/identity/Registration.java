package io.intercom.android.sdk.identity;

/** Stand-in for the Intercom SDK's registration of an identified user (see {@code io.intercom.android.sdk.Intercom}). */
public class Registration {

    private String userId;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}

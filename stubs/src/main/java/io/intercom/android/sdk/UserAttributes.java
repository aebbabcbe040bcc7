/*
 * The builder's maps are copied at build, so later builder calls leave a built object unchanged;
 * custom attributes sit under one nested key.
 */
package io.intercom.android.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Intercom SDK's user attributes (see {@link Intercom}): the standard fields and custom attributes
 * that the app sends with updateUser.
 */
public class UserAttributes {

    private final Map<String, Object> attributes;

    UserAttributes(Builder builder) {
        attributes = new HashMap<>(builder.attributes);
        attributes.put("custom_attributes", new HashMap<>(builder.customAttributes));
    }

    public Map<String, Object> toMap() {
        return attributes;
    }

    public static final class Builder {
        final Map<String, Object> attributes = new HashMap<>();
        final Map<String, Object> customAttributes = new HashMap<>();

        public Builder withName(String name) {
            attributes.put("name", name);
            return this;
        }

        public Builder withPhone(String phone) {
            attributes.put("phone", phone);
            return this;
        }

        public Builder withEmail(String email) {
            attributes.put("email", email);
            return this;
        }

        public Builder withCustomAttribute(String key, Object value) {
            customAttributes.put(key, value);
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(this);
        }
    }
}

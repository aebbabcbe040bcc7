// Stand-in for Huawei HMS Push's message (no registry serves it here): the data payload only.
package com.huawei.hms.push;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getDataOfMap() {
        return data == null ? Collections.<String, String>emptyMap() : data;
    }
}

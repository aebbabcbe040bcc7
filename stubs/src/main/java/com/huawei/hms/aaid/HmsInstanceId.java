// Stand-in for HMS Core's HmsInstanceId (no registry serves it here). There are no Huawei Mobile
// Services on this machine, so getToken never yields a token: it fails as HMS does when absent.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws Exception {
        throw new Exception("Huawei Mobile Services not available");
    }
}

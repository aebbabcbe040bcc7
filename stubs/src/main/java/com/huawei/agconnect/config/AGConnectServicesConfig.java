// Stand-in for AppGallery Connect's AGConnectServicesConfig (no registry serves it here). No
// agconnect-services.json is bundled, so every key reads as absent (null).
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}

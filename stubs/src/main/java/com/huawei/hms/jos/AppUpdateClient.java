// Stand-in for Huawei HMS JOS (no registry serves it here): every check answers "no update".
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** The SDK's status code for "no upgrade information". */
    public static final int NO_UPGRADE_INFO = 3;

    private CheckUpdateCallBack callBack;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        this.callBack = callBack;
        Intent intent = new Intent();
        intent.putExtra("status", NO_UPGRADE_INFO);
        callBack.onUpdateInfo(intent);
    }

    public void releaseCallBack() {
        callBack = null;
    }
}

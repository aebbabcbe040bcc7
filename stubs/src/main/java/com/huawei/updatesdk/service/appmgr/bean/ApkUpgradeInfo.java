// Stand-in for the Huawei update SDK's upgrade description (no registry serves it here).
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    public int versionCode_;

    public String releaseDate_;
}

// Stand-in for the Huawei AppGallery update SDK (com.huawei.updatesdk), not served by any registry here; written from this app's calls.
// The update information an update check delivers.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {

    public int versionCode_;
    /** Release date in ISO local date-time form, or null. */
    public String releaseDate_;
}

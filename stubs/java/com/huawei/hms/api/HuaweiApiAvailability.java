// Stand-in for the Huawei HMS Core SDK (com.huawei.hms:base), not served by any registry here; written from this app's calls.
// There are no Huawei Mobile Services behind it: they are always reported missing.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 0 would mean available; 1 means HMS Core is missing. */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return 1;
    }
}

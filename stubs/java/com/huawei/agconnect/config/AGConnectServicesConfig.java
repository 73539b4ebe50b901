// Stand-in for Huawei AppGallery Connect core (com.huawei.agconnect:agconnect-core), not served by any registry here; written from this app's calls.
// There is no agconnect-services.json behind it: every value reads as null.
package com.huawei.agconnect.config;

import android.content.Context;

public abstract class AGConnectServicesConfig {

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig() {
            @Override
            public String getString(String path) {
                return null;
            }
        };
    }

    public abstract String getString(String path);
}

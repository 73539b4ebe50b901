// Stand-in for the Huawei HMS AAID/Push SDK (com.huawei.hms:push), not served by any registry here; written from this app's calls.
// There are no Huawei Mobile Services behind it: no push token can be had.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        throw new IllegalStateException("No token: HMS Core is not available");
    }
}

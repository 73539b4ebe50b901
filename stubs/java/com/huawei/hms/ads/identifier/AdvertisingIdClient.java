// Stand-in for the Huawei HMS ads identifier SDK (com.huawei.hms:ads-identifier), not served by any registry here; written from this app's calls.
// There are no Huawei Mobile Services behind it: no advertising id is available.
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public static class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Advertising id is not available: HMS Core is not available");
    }
}

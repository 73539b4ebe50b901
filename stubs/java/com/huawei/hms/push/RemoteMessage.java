// Stand-in for the Huawei HMS Push SDK (com.huawei.hms:push), not served by any registry here; written from this app's calls.
// A received push message with its data payload.
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getDataOfMap() {
        return new HashMap<>(data);
    }
}

// Stand-in for the Huawei HMS JOS SDK (com.huawei.hms:appservice), not served by any registry here; written from this app's calls.
// There is no AppGallery behind it: the update client answers that no update is available.
package com.huawei.hms.jos;

import android.content.Context;

public class JosApps {

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}

// Stand-in for the Huawei HMS JOS SDK (com.huawei.hms:appservice), not served by any registry here; written from this app's calls.
// There is no AppGallery behind it: every check answers with no update information.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {

    private CheckUpdateCallBack callBack;

    AppUpdateClient() {
    }

    /** Answers at once through the callback with an intent that carries no update information. */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        this.callBack = callBack;
        callBack.onUpdateInfo(new Intent());
    }

    public void releaseCallBack() {
        callBack = null;
    }
}

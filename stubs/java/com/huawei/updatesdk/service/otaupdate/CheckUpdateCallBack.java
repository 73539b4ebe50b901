// Stand-in for the Huawei AppGallery update SDK (com.huawei.updatesdk), not served by any registry here; written from this app's calls.
// Receives the result of an update check.
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int responseCode);

    void onUpdateStoreError(int responseCode);
}

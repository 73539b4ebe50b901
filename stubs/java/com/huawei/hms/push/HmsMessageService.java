// Stand-in for the Huawei HMS Push SDK (com.huawei.hms:push), not served by any registry here; written from this app's calls.
// There is no push service behind it: the service receives no message and no token.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}

/*
 * Handle for one Custom Tabs session that pairs the service with the callback stub identifying the
 * session. mayLaunchUrl forwards a likely-URL hint to the service. getBinder and getComponentName
 * expose the session's identity to code in this package.
 */
package app.customtabs;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

import app.aidl.ICustomTabsCallback;
import app.aidl.ICustomTabsService;

public final class CustomTabsSession {
    private final ICustomTabsCallback callback;

    private final ComponentName componentName;
    private final Object lock = new Object();
    private final ICustomTabsService service;

    CustomTabsSession(ICustomTabsService service, ICustomTabsCallback callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }

    IBinder getBinder() {
        return this.callback.asBinder();
    }

    ComponentName getComponentName() {
        return this.componentName;
    }

    /**
     * The callback is sent along so the service can tell which session the hint belongs to. A
     * RemoteException returns false.
     */
    public boolean mayLaunchUrl(Uri uri, Bundle bundle, List list) {
        try {
            return this.service.mayLaunchUrl(this.callback, uri, bundle, list);
        } catch (RemoteException e) {
            return false;
        }
    }
}

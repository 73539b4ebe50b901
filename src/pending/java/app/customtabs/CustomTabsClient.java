/*
 * Client side of a bound Custom Tabs browser service. A caller binds with bindCustomTabsService.
 * When the connection reports in, CustomTabsServiceConnection wraps the binder in a
 * CustomTabsClient, which can warm up the browser or open a CustomTabsSession. isServiceAvailable
 * probes a package by binding, warming up once and then unbinding. Remote failures are returned as
 * false or null instead of being thrown.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import app.aidl.ICustomTabsCallback;
import app.aidl.ICustomTabsService;

public abstract class CustomTabsClient {
    private final ICustomTabsService service;

    private final ComponentName componentName;

    /**
     * Package-private; instances come from CustomTabsServiceConnection.onServiceConnected, which
     * supplies the service interface and the connected component.
     */
    CustomTabsClient(ICustomTabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    public static boolean bindCustomTabsService(Context context, String packageName, CustomTabsServiceConnection connection) {
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        // A null or empty package leaves the intent without a package, so it is not tied to one
        // browser.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // Returns only whether the bind request was accepted; the connection callbacks arrive
        // later.
        return context.bindService(intent, connection, 33);
    }

    public static boolean isServiceAvailable(Context context, String packageName) {
        // A null package returns false at once. An empty package is passed on and leaves the
        // intent unrestricted in bindCustomTabsService.
        if (packageName == null) {
            return false;
        }
        // Binding and the later unbindService both go through this same application context, and
        // Android requires unbinding on the context that bound.
        Context applicationContext = context.getApplicationContext();
        CustomTabsServiceConnection serviceConnection = new CustomTabsServiceConnection() {

            @Override
            public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                // Once connected, the probe warms up the browser with flags 0 and then unbinds, so
                // it leaves no lasting connection behind.
                client.warmup(0L);
                applicationContext.unbindService(this);
            }

            @Override
            public final void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            // True means the bind was accepted, not that the service has connected. A
            // SecurityException raised while binding is reported as false.
            return bindCustomTabsService(applicationContext, packageName, serviceConnection);
        } catch (SecurityException e) {
            return false;
        }
    }

    public CustomTabsSession newSession(CustomTabsCallback callback) {
        // This stub identifies the session to the service. It is also stored in the returned
        // session for later calls such as mayLaunchUrl.
        ICustomTabsCallback.Stub callbackStub = new ICustomTabsCallback.Stub() {

            private Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void extraCallback(String callbackName, Bundle args) {
            }

            @Override
            public void onMessageChannelReady(Bundle extras) {
            }

            @Override
            public void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) {
            }

            @Override
            public void onPostMessage(String message, Bundle extras) {
            }

            @Override
            public void onNavigationEvent(int navigationEvent, Bundle extras) {
            }


        };
        try {
            // The service may refuse the session. Both a refusal and a RemoteException yield null,
            // so callers must check for null.
            if (this.service.newSession(callbackStub)) {
                return new CustomTabsSession(this.service, callbackStub, this.componentName);
            }
            return null;
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Asks the browser process to warm up; a RemoteException, for example from a dead binder,
     * gives false.
     */
    public boolean warmup(long flags) {
        try {
            return this.service.warmup(flags);
        } catch (RemoteException e) {
            return false;
        }
    }
}

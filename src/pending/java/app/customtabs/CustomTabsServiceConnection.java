/*
 * Adapts Android's ServiceConnection for Custom Tabs. When the service connects, the raw binder is
 * turned into an ICustomTabsService and wrapped in a CustomTabsClient handed to the subclass.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.aidl.ICustomTabsService;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    public abstract void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient);

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // An anonymous subclass is needed because CustomTabsClient is abstract.
        onCustomTabsServiceConnected(componentName, new CustomTabsClient(ICustomTabsService.Stub.asInterface(iBinder), componentName) {
        });
    }
}

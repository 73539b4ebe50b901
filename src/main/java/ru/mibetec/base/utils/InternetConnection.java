/*
 * Tracks network connectivity for the app: register hooks a receiver to connectivity-change
 * broadcasts, and each broadcast re-checks the active network and passes the result to every
 * listener in a static list shared by all receivers. Listeners are added and removed through
 * static methods and are called in the order they were added.
 */
package ru.mibetec.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ru.mibetec.base.logging.Logger;

import java.util.LinkedList;
import java.util.List;

public class InternetConnection extends BroadcastReceiver {

    static public interface ConnectivityListener {
        public void onConnectivityChanged(boolean on);
    }

    static private List<ConnectivityListener> listeners = new LinkedList<ConnectivityListener>();

    static public void addListener(ConnectivityListener listener) {
        listeners.add(listener);
    }

    static public boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        if (netInfo == null)
            return false;
        // A network that is still connecting already counts as available.
        return netInfo.isConnectedOrConnecting();
    }

    static public void removeListener(ConnectivityListener listener) {
        listeners.remove(listener);
    }

    static public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");

        // Each call registers another instance, so two calls make every listener hear each change
        // twice.
        InternetConnection receiver = new InternetConnection();
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean on = isInternetAvailable(context);

        Logger.log("Internet connections is now " + (on ? "available" : "not available"));

        for(ConnectivityListener listener : listeners) {
            listener.onConnectivityChanged(on);
        }
    }

}

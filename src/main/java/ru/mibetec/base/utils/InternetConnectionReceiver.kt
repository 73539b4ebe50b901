package ru.mibetec.base.utils

import android.net.ConnectivityManager
import android.net.Network
import app.context.App
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Watches the device's default network: emits true when a network becomes available and, when
 * one is lost, whether another is still active. Nothing is emitted until something changes.
 */
object InternetConnectionReceiver {

    @JvmStatic
    fun observeInternetConnectionState(): Flowable<Boolean> = Flowable.create({ emitter ->
        val cm = App.appContext.getSystemService(ConnectivityManager::class.java)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                emitter.onNext(true)
            }

            override fun onLost(network: Network) {
                emitter.onNext(cm.activeNetwork != null)
            }
        }
        cm.registerDefaultNetworkCallback(callback)
        emitter.setCancellable { cm.unregisterNetworkCallback(callback) }
    }, BackpressureStrategy.LATEST)
}

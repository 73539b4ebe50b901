/*
 * Keeps the backend informed of this installation's device details and push token. A sync chain
 * asks Firebase for the current token on the main thread, switches to an I/O thread, posts device
 * data with the token, and hands the id from the server reply to the registered TokenListeners.
 * The subscription field holds the running chain and is shared by onPushTokenReceived and
 * scheduleSync. A newer token disposes the running chain before its own starts, and failed chains
 * are resubscribed through RetryPolicy.
 */
package com.zenberel.delivery.notifications

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.firebase.iid.FirebaseInstanceId
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.listeners.TokenListener
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.server.ServerApi
import com.zenberel.utils.Encoding
import com.zenberel.utils.ListenerList
import com.zenberel.utils.RetryPolicy
import ru.mibetec.base.logging.Logger
import io.reactivex.Completable
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import java.util.UUID
import java.util.concurrent.TimeUnit
import ru.mibetec.base.model.network.Consts

//
// Syncs the FCM push token and the device info of the current installation with the backend.
// A newly received push token cancels any pending synchronization and starts a new one,
// which is retried on failure.
//
object PushTokenSendManager : ListenerList<TokenListener>(), PushTokenReceiver {

    /**
     * Created once as a random UUID and stored in private preferences under DEVICE_ID, so later
     * launches reuse it; lazy means the preference is read at most once per process.
     */
    private val uniqueInstallationId: String by lazy {
        val sharedPreferences = DApplication.getInstance().getSharedPreferences("DEVICE_ID", Activity.MODE_PRIVATE)

        var deviceId = sharedPreferences.getString("DEVICE_ID", null)

        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()

            val editor = sharedPreferences.edit()
            editor.putString("DEVICE_ID", deviceId)
            editor.apply()
        }
        deviceId!!
    }

    private var subscription: Disposable? = null

    // Reads the battery capacity through the hidden PowerProfile API
    private fun getBatteryCapacity(context: Context):Int {
        // Any failure, such as the class or method being absent, is logged and yields 0; a
        // reported 2999.6 is rounded to 3000.
        try {
            val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
            val powerProfile = powerProfileClass.getConstructor(Context::class.java).newInstance(context)
            return Math.round(powerProfileClass.getMethod("getAveragePower", String::class.java).invoke(powerProfile,"battery.capacity") as Double ).toInt()

        } catch (e:Exception) {
          Logger.error("Cannot figure out battery capacity", e)
        }
        return 0
    }

    private fun notifyListeners(token: String) {
        for (listener in getListeners()) {
            listener.onTokenChanged(token)
        }
    }

    private fun queryCurrentPushToken(): Single<String> {
        // Deferred so that each subscription, including every resubscription by retryWhen, asks
        // Firebase afresh.
        return Single.defer {
            Logger.info("PushTokenSendManager Query token")
            val subject = SingleSubject.create<String>()
            val instanceId = FirebaseInstanceId.getInstance()
            instanceId.instanceId.addOnCompleteListener { task ->
                try {
                    // Reading result from a failed task throws and is routed to onError; a success
                    // without a token is also an error, which buildSyncChain turns into an empty
                    // token.
                    val instanceIdResult = task.result
                    val token = instanceIdResult?.token
                    if (token != null) {
                        subject.onSuccess(token)
                    }
                    else {
                        subject.onError(Exception("No push token available"))
                    }
                } catch (e: Throwable) {
                    subject.onError(e)
                }
            }
            subject
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Blocks on the network call, so it must run off the main thread; buildSyncChain ensures this
     * with observeOn(Schedulers.io()).
     */
    private fun uploadDeviceInfo(token: String?): Completable {
        return Completable.create(CompletableOnSubscribe {
            Logger.info("PushTokenSendManager Send device info")
            val context = DApplication.getInstance()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            var deviceId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

            // A missing ANDROID_ID, or one equal to this fixed value, is replaced by the
            // installation UUID; either way it is SHA-256 hashed and lowercased before sending.
            if (deviceId == null || deviceId == "9774d56d682e549c") {
                deviceId = uniqueInstallationId
            }
            deviceId = Encoding.sha256(deviceId).toLowerCase()
            // Keys and values alternate in one flat list, so every key must be followed by its
            // value.
            val postParams = ArrayList<String>()
            postParams.add("device_model")
            postParams.add(Build.MODEL)
            postParams.add("screen_width")
            postParams.add(metrics.widthPixels.toString())
            postParams.add("screen_height")
            postParams.add(metrics.heightPixels.toString())
            postParams.add("screen_density")
            postParams.add(metrics.density.toString())
            postParams.add("battery_capacity")
            postParams.add(this.getBatteryCapacity(context).toString())
            postParams.add("device_type")
            postParams.add("1") // This is android
            postParams.add("unique_device_id")
            postParams.add(deviceId)

            // The empty fallback token is skipped, so device info is still sent, just without a
            // token field.
            if (token != null && !token.isBlank()) {
                postParams.add("token")
                postParams.add(token)
            }

            val response = ServerApi.send(Consts.Methods.UPDATE_DEVICE_INFO, postParams)
            if (response.isSuccessful) {
                val jsonObject = response.json()

                try {
                    // A reply lacking these fields throws and fails the Completable, triggering a
                    // retry like an unsuccessful response.
                    val device_application = jsonObject.getJSONObject("device_application")
                    val device_application_id = device_application.getString("device_application_id")
                    // Listeners receive the id returned by the server, not the Firebase token.
                    notifyListeners(device_application_id)
                    it.onComplete()
                } catch (e: Exception) {
                    it.onError(e)
                }
            } else if (!response.isSuccessful) {
                it.onError(Exception("Response was not successful"))
            }
        })
    }

    private fun cancelPendingSync() {
        subscription?.dispose()
        subscription = null
    }

    private fun buildSyncChain(): Completable {
        val authManager = AuthorizationManager.getInstance()

        // With no signed-in user the Completable finishes at once and has no doFinally, so
        // subscription keeps a disposed handle, which scheduleSync treats as idle.
        if (authManager.currentUser == null) {
            return Completable.complete()
        } else {
            return queryCurrentPushToken()
                    .onErrorReturn {
                        // If no token is available, fall back to an empty one,
                        // which is not sent to the server
                        ""
                    }
                    .observeOn(Schedulers.io())
                    .flatMapCompletable {  t -> uploadDeviceInfo(t) }
                    .retryWhen(RetryPolicy(4, 5, TimeUnit.SECONDS))
                    .doOnError { Logger.warning("Synchronization of device info failed after 3 retries") }
                    .doOnComplete { Logger.info("Synchronization of device info complete") }
                    .doFinally {
                        // Clearing the handle lets a later scheduleSync start a new chain once
                        // this one completes, fails or is disposed.
                        subscription = null
                    }
        }
    }

    override fun onPushTokenReceived(token: String) {
        // A running chain, including a delayed one from scheduleSync, is cancelled so only the
        // newest token is synced; errors are swallowed by the empty handler.
        cancelPendingSync()

        // Start push token synchronization
        subscription = buildSyncChain().subscribe({}, {})
    }

    override fun onPushTokenCleared() {
        // So far we do nothing about this
    }

    fun scheduleSync() {
        // Delay and try to send the token
        if (subscription == null || subscription?.isDisposed == true) {
            // Does nothing while a chain runs. buildSyncChain is called here, before the 3-second
            // timer starts, so the signed-in check happens now rather than after the delay.
            subscription = Completable.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).andThen(buildSyncChain()).subscribe({}, {})
        }
    }
}

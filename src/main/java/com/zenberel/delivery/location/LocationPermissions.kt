/*
 * Decides when the app should ask for location access and runs the request flow through
 * PermissionRequester and explanatory dialogs. The status checks read current grants through
 * ContextCompat, and every permission counts as granted below Android M. isPermissionCheckDue
 * combines those checks with a timestamp kept in default shared preferences, which
 * checkAndRequestLocation writes and clearLastPermissionCheckTime removes. requestLocationIfNeeded
 * either asks only for fine location or shows a dialog whose positive button starts
 * requestLocationPermissions. Two listener classes receive PermissionRequester events, show
 * follow-up dialogs for permanently denied grants and invoke the caller's onDismissed as the flow
 * ends.
 */
package com.zenberel.delivery.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import app.context.App
import com.talledor.base.permissions.PermissionCallback
import com.talledor.base.permissions.PermissionRequestListener
import com.talledor.base.permissions.PermissionRequester
import com.talledor.base.permissions.PermissionsReport
import com.zenberel.delivery.DApplication
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import res.R
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.LocationPermissionProvider
import ru.mibetec.base.utils.AppSettingsNavigator
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.LocationPermissionPopupTap
import ru.mibetec.model.analytics.events.PermissionEvents
import ru.mibetec.model.analytics.events.PermissionRequestStarted
import app.screens.base.BaseActivity
import ru.mibetec.model.analytics.properties.UserProperties

object LocationPermissions : LocationPermissionProvider {

    /**
     * Preference key holding the epoch millis of the last prompt; saveLastPermissionCheckTime
     * writes it and clearLastPermissionCheckTime removes it.
     */
    private const val LAST_LOCATION_PERMISSION_CHECK_TIME_PREF = "LAST_LOCATION_PERMISSION_CHECK_TIME_PREF"

    /**
     * Two hours, i.e. 7,200,000 ms, must pass between automatic prompts while some location
     * permission is missing.
     */
    private val CHECK_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(2)

    private fun isCheckIntervalElapsed(): Boolean {
        // A missing key reads as 0, so the interval counts as elapsed on first use and right after
        // clearLastPermissionCheckTime.
        val lastCheckTime = PreferenceManager.getDefaultSharedPreferences(App.appContext)
            .getLong(LAST_LOCATION_PERMISSION_CHECK_TIME_PREF, 0L)
        val now = DateTime.now().millis
        // Strictly greater: with a check saved at 10:00:00.000 this stays false at exactly
        // 12:00:00.000 and turns true one millisecond later.
        return now > (lastCheckTime + CHECK_INTERVAL_MILLIS)
    }

    /**
     * Looked up from the application context on each access rather than cached.
     */
    private val locationManager: LocationManager
        get() = App.appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Requests required location permissions depending on the Android version. */
    private fun requestLocationPermissions(activity: Activity, onDismissed: () -> Unit) {
        // The tracked event always names fine location, even when the branch below asks only for
        // background access.
        Analytics.trackEvent(PermissionRequestStarted(Manifest.permission.ACCESS_FINE_LOCATION))
        // One listener serves whichever request is made below, so its report and retry handling
        // covers every branch.
        val callback = PermissionRequestCallback(activity, onDismissed)

        // The three conditions cover every SDK level: below Q, exactly Q and above Q.
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                PermissionRequester.requestPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    callback
                )
            }
            // background location permission introduced in Android 10
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                // On Q, foreground and background access are asked for in a single request.
                PermissionRequester.requestPermissions(
                    activity,
                    listOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    ),
                    callback
                )
            }
            Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> {
                // Above Q, background access is requested separately, only once foreground access
                // is held. If coarse and background are both held, neither branch runs, no request
                // is made and onDismissed is not called from here.
                if (!hasCoarseLocationPermission()) {
                    PermissionRequester.requestPermission(
                        activity,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        callback
                    )
                } else if (!hasBackgroundLocationPermission()) {
                    PermissionRequester.requestPermission(
                        activity,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        callback
                    )
                }
            }
        }
    }

    /**
     * Uses LocationPermissionCallback, so this path has no delayed background retry, unlike
     * requestLocationPermissions.
     */
    private fun requestFineLocationOnly(activity: Activity, onDismissed: () -> Unit) {
        Analytics.trackEvent(PermissionRequestStarted(Manifest.permission.ACCESS_FINE_LOCATION))
        PermissionRequester.requestPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION,
            LocationPermissionCallback(onDismissed, activity),
        )
    }

    /**
     * Stores the current time through the given context's default preferences, the same store
     * isCheckIntervalElapsed reads through App.appContext.
     */
    private fun saveLastPermissionCheckTime(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(
                LAST_LOCATION_PERMISSION_CHECK_TIME_PREF,
                DateTime.now().millis,
            )
            .apply()
    }

    /**
     * Cancelling or pressing the negative button only calls onDismissed. The positive button
     * restarts the whole request sequence, which passes onDismissed on to its listener.
     */
    private fun showPermissionSettingsDialog(activity: Activity, onDismissed: () -> Unit) {
        val resources = activity.resources

        val alert = AlertDialogBuilder().apply {
            setTitle(resources.getString(R.string.permissions_location_permission_rationale_title))
            setMessage(resources.getString(R.string.permissions_go_to_settings_msg))
            setCancelable(true)
            // Back press or a tap outside the dialog lands here because the dialog is cancelable.
            setOnCancelListener { dialog: DialogInterface ->
                onSettingsDialogDismissed(onDismissed, dialog)
            }
            setPositiveButton(R.string.permissions_go_to_settings) { dialog,which->
                onSettingsDialogOpenSettings(activity, onDismissed, dialog, which)
            }
            setNegativeButton(R.string.button_cancel) { dialog, which ->
                onSettingsDialogCancel(onDismissed, dialog, which)
            }
        }.build()
        DAlertDialog(activity, alert).show()
    }

    private fun onSettingsDialogDismissed(onDismissed: () -> Unit, dialog: DialogInterface) {
        onDismissed()
    }

    private fun onSettingsDialogOpenSettings(
        activity: Activity,
        onDismissed: () -> Unit,
        dialog: DialogInterface?,
        which: Int
    ) {
        // The positive button runs the full request sequence rather than opening system settings
        // directly. onDismissed is handed on so the listener calls it when that flow ends.
        requestLocationPermissions(activity, onDismissed)
    }

    private fun onSettingsDialogCancel(onDismissed: () -> Unit, dialog: DialogInterface?, which: Int) {
        onDismissed()
    }

    /** Returns if background location permission is granted. */
    override fun hasBackgroundLocationPermission(): Boolean {
        // Below M there are no runtime permissions. From M up to Q, background access follows the
        // foreground grant. From Q on, both grants are required.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            hasCoarseLocationPermission()
        } else {
            hasCoarseLocationPermission() &&
                    ContextCompat.checkSelfPermission(
                        App.appContext,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /** Returns if coarse location permission is granted. */
    override fun hasCoarseLocationPermission(): Boolean {
        // Checks only the coarse grant and is true on every version below M.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(
                    App.appContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED
    }

    fun getPermissionStatus(): PermissionEvents.Status {
        return when {
            // Maps the grants to a status: background held gives GRANTED, foreground only gives
            // GRANTED_WHILE_USE, nothing gives NOT_GRANTED. Below M the first branch always
            // matches.
            hasBackgroundLocationPermission() && hasCoarseLocationPermission() -> PermissionEvents.Status.GRANTED
            hasCoarseLocationPermission() -> PermissionEvents.Status.GRANTED_WHILE_USE
            else -> PermissionEvents.Status.NOT_GRANTED
        }
    }

    /** Returns if the exact GPS position permission is granted. */
    val hasFineLocationPermission: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(
                    App.appContext,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED

    /** Returns if at least one location provider is enabled among GPS or Network.  */
    val isLocationProviderEnabled: Boolean
        get() = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    /** Saves the check time and requests the missing location permissions. */
    fun checkAndRequestLocation(activity: Activity, onDismissed: () -> Unit) {
        // The timestamp is saved before the request, so isPermissionCheckDue stays false for two
        // hours even if the user dismisses everything.
        saveLastPermissionCheckTime(activity)
        requestLocationIfNeeded(activity, onDismissed)
    }

    /** Requests missing permissions depending on the current permission state. */
    fun requestLocationIfNeeded(currentActivity: Activity, onDismissed: () -> Unit) {
        // The only state that skips the dialog is coarse and background held but fine missing.
        // Every other state, including all granted, shows the settings dialog.
        if (hasCoarseLocationPermission() && hasBackgroundLocationPermission() && !hasFineLocationPermission) {
            requestFineLocationOnly(currentActivity, onDismissed)
        } else {
            showPermissionSettingsDialog(currentActivity, onDismissed)
        }
    }

    /** Call this in order to force the next permission check request. */
    fun clearLastPermissionCheckTime(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .remove(LAST_LOCATION_PERMISSION_CHECK_TIME_PREF)
            .apply()
    }

    /** Returns whether permission checking is required. */
    fun isPermissionCheckDue(): Boolean {
        // Once all three grants are held a check is never due. Otherwise it is due only after the
        // two-hour interval.
        return if (hasCoarseLocationPermission() &&
            hasFineLocationPermission &&
            hasBackgroundLocationPermission()
        ) {
            false
        } else {
            isCheckIntervalElapsed()
        }
    }

    /**
     * Listener for the fine-only request. dialogShown keeps the report path from opening a second
     * dialog after one has already been shown by this instance.
     */
    private class LocationPermissionCallback(
        private val onDismissed: () -> Unit,
        val activity: Activity,
    ) : PermissionRequestListener {
        private var dialogShown = false

        override fun onPermissionRequired(token: PermissionCallback) {
            // Shows a dialog holding the token, whose buttons report the user's choice back
            // through onGranted or onDenied.
            showSettingsDialog(token)
        }

        private fun showSettingsDialog(token: PermissionCallback?) {
            // Set before the dialog is shown, so a later permanently-denied report does not open
            // another one.
            dialogShown = true
            val alert = AlertDialogBuilder(activity).apply {
                setTitleRes(R.string.permissions_need_location)
                setMessageRes(R.string.permissions_need_location_msg)
                setCancelable(true)
                setPositiveButton(R.string.permissions_go_to_settings) { dialog, which ->
                    onSettingsPositive(token, activity, onDismissed, dialog, which)
                }
                setNegativeButton(R.string.button_cancel) { dialog, which ->
                    onSettingsNegative(token, onDismissed, dialog, which)
                }
                setOnCancelListener { dialog ->
                    onSettingsCancel(token, onDismissed, dialog)
                }
            }.build()
            DAlertDialog(activity, alert).show()
        }

        private fun onSettingsPositive(
            token: PermissionCallback?,
            activity: Activity,
            onDismissed: () -> Unit,
            dialog: DialogInterface?,
            which: Int,
        ) {
            // With a token, the positive button hands control back to the requester. Without one
            // (the report path), it opens app settings and ends the flow.
            if (token != null) {
                token.onGranted()
            } else {
                AppSettingsNavigator.openAppSettings(activity)
                onDismissed()
            }
        }

        private fun onSettingsNegative(
            token: PermissionCallback?,
            onDismissed: () -> Unit,
            dialog: DialogInterface?,
            which: Int,
        ) {
            // The negative button and cancel behave the same way: they deny the token when one
            // exists and always call onDismissed.
            if (token != null) {
                token.onDenied()
            }
            onDismissed()
        }

        private fun onSettingsCancel(
            token: PermissionCallback?,
            onDismissed: () -> Unit,
            dialog: DialogInterface,
        ) {
            if (token != null) {
                token.onDenied()
            }
            onDismissed()
        }

        override fun onPermissionsReportReceived(report: PermissionsReport) {
            // The dialog from the report has no token and appears only if none was shown before.
            // onDismissed runs right away even when the dialog appears, and that dialog's buttons
            // call it again.
            if (report.isAnyPermanentlyDenied && !dialogShown) {
                showSettingsDialog(null)
            }
            onDismissed()
        }

        override fun onPermissionsFlowStarted() {
            // The start of the flow is reported to the caller as the end of this prompt.
            onDismissed()
        }
    }

    /**
     * Listener for requestLocationPermissions. It shows rationale or settings dialogs, logs the
     * resulting status and, above Q, retries so that background access is asked for after
     * foreground.
     */
    private class PermissionRequestCallback(
        private val activity: Activity,
        private val onDismissed: () -> Unit,
    ) : PermissionRequestListener {
        private fun retryRequest(callback: PermissionRequestCallback) {
            // The retry uses whichever activity is current at that moment, not the constructor's,
            // and silently does nothing if there is none.
            val current = BaseActivity.getCurrentActivity() ?: return
            requestLocationPermissions(
                current,
                callback.onDismissed
            )
        }

        /**
         * True once this instance has shown any dialog, so a denial report adds no second one.
         */
        private var dialogShown = false

        private fun handlePermissionDenied(permission: String) {
            if (!dialogShown) {
                // Above Q, a permanently denied background grant gets background-specific text.
                // Every other denial gets the generic location-disabled text.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
                    showBackgroundPermissionDialog(null)
                } else {
                    showForegroundPermissionDialog(null)
                }
            }
        }

        private fun logPermissionAnalytics() {
            // The status is read at logging time, so it reflects the grants after the system
            // result.
            Analytics.trackEvent(LocationPermissionPopupTap(getPermissionStatus()))
            Analytics.setUserProperty(UserProperties.GpsStatusUserProperty(getPermissionStatus()))
        }

        private fun showBackgroundPermissionDialog(token: PermissionCallback?) {
            val targetApp = with(activity){
                // Above Q, the platform's label for the background option is inserted into the
                // message, so the text matches the system settings screen.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                    packageManager.backgroundPermissionOptionLabel
                else
                    getString(R.string.permissions_in_background)
            }
            val title = activity.getString(R.string.permissions_location_permission_rationale_title)
            val message = activity.getString(R.string.permissions_location_permission_background_rationale, targetApp)
            showPermissionDialog(title, message, token, onDismissed)
        }

        private fun showForegroundPermissionDialog(token: PermissionCallback?) {
            val title = activity.getString(R.string.permissions_location_disabled_rationale_title)
            val message = activity.getString(R.string.permissions_location_disabled_rationale)
            showPermissionDialog(title, message, token, onDismissed)
        }

        /**
         * The onDismissed parameter shadows the field, and both callers pass the field.
         */
        private fun showPermissionDialog(title: String, message: String, token: PermissionCallback?, onDismissed: () -> Unit) {
            dialogShown = true
            val alert = AlertDialogBuilder().apply {
                setTitle(title)
                setMessage(message)
                setCancelable(true)
                setPositiveButton(R.string.permissions_go_to_settings) { dialog, which ->
                    onPermissionDialogPositive(token, this@PermissionRequestCallback, onDismissed, dialog, which)
                }
                setNegativeButton(R.string.button_cancel) { dialog, which ->
                    onPermissionDialogNegative(token, onDismissed, dialog, which)
                }
                setOnCancelListener { dialog ->
                    onPermissionDialogCancel(token, onDismissed, dialog)
                }
            }.build()
            DAlertDialog(activity, alert).show()
        }

        private fun onPermissionDialogPositive(
            token: PermissionCallback?,
            callback: PermissionRequestCallback,
            onDismissed: () -> Unit,
            dialog: DialogInterface?,
            which: Int,
        ) {
            // With a token, control returns to the requester. Without one, app settings open and
            // the flow ends for the caller.
            if (token != null) {
                token.onGranted()
            } else {
                AppSettingsNavigator.openAppSettings(callback.activity)
                onDismissed()
            }
        }

        private fun onPermissionDialogNegative(
            token: PermissionCallback?,
            onDismissed: () -> Unit,
            dialog: DialogInterface?,
            which: Int,
        ) {
            // Negative and cancel both deny a present token and always call onDismissed.
            if (token != null) {
                token.onDenied()
            }
            onDismissed()
        }

        private fun onPermissionDialogCancel(
            token: PermissionCallback?,
            onDismissed: () -> Unit,
            dialog: DialogInterface,
        ) {
            if (token != null) {
                token.onDenied()
            }
            onDismissed()
        }

        override fun onPermissionRequired(token: PermissionCallback) {
            when {
                // Above Q, when fine location is already granted and the system wants a rationale
                // for background, the background dialog is shown with the token. In every other
                // case the request proceeds at once through onGranted.
                Build.VERSION.SDK_INT > Build.VERSION_CODES.Q &&
                        PermissionRequester.isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION) &&
                        PermissionRequester.shouldShowRationale(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) -> {
                    showBackgroundPermissionDialog(token)
                }
                else -> {
                    token.onGranted()
                }
            }
        }

        override fun onPermissionsReportReceived(report: PermissionsReport) {
            logPermissionAnalytics()
            // Only the first permanently denied entry, in the map's iteration order, decides which
            // dialog appears.
            report.statuses.entries.firstOrNull { (_, v) ->
                v == PermissionsReport.Status.PERMANENTLY_DENIED
            }?.let { pair ->
                handlePermissionDenied(pair.key)
            }
            // onDismissed runs immediately, whether or not a dialog was just shown.
            onDismissed()
        }

        override fun onPermissionsFlowStarted() {
            logPermissionAnalytics()
            // Orders are refreshed at the start of every flow, whatever the outcome.
            DApplication.getInstance().refreshOrders()
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !hasBackgroundLocationPermission()) {
                // Above Q, with background access still missing, a new request runs 500 ms later
                // on the main thread. Its own listener then calls onDismissed, so this one does
                // not.
                Handler(Looper.getMainLooper()).postDelayed({ retryRequest(this) }, 500)
            } else {
                onDismissed()
            }
        }
    }
}

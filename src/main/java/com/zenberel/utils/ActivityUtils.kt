/*
 * Activity helpers: a property delegate backed by intent string extras, and a phone-call starter
 * built on PermissionRequester. startCallIntent logs an analytics event, then asks for CALL_PHONE.
 * Its listener grants the token at once instead of showing a rationale, shows a non-cancellable
 * settings alert if any permission is permanently denied, and starts the dial or call intent when
 * the requester reports that the flow has started.
 */
package com.zenberel.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import com.talledor.base.permissions.PermissionCallback
import com.talledor.base.permissions.PermissionRequestListener
import com.talledor.base.permissions.PermissionRequester
import com.talledor.base.permissions.PermissionsReport
import app.delegates.PropertyDelegate
import app.res.StringResourceIds
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.utils.AppSettingsNavigator
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PermissionRequestStarted
import kotlin.reflect.KProperty

/**
 * The getter throws IllegalStateException through error() when the extra is missing. The setter
 * writes into the activity's current intent, so the value can be read back from the same intent
 * later.
 */
fun extraString(name: String) = object : PropertyDelegate<Activity, String> {
    override fun getValue(thisRef: Activity, property: KProperty<*>): String {
        return thisRef.intent.getStringExtra(name)
            ?: error("extra '$name' should not be null")
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: String) {
        thisRef.intent.putExtra(name, value)
    }

}

fun Activity.startCallIntent(number: PhoneNumber) {
    val activity = this
    Analytics.trackEvent(PermissionRequestStarted(Manifest.permission.CALL_PHONE))
    PermissionRequester.requestPermission(this, Manifest.permission.CALL_PHONE, object : PermissionRequestListener {
        // Xiaomi device with two or more SIM slots
        private fun isDualSimXiaomi(): Boolean {
            // The SDK 23 check is needed because TelephonyManager.phoneCount exists only from API
            // 23.
            if (Build.MANUFACTURER.equals("xiaomi", ignoreCase = true) && Build.VERSION.SDK_INT >= 23) {
                val tm = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (tm.phoneCount >= 2) {
                    return true
                }
            }
            return false
        }

        // Continues the request at once, with no explanation shown to the user.
        override fun onPermissionRequired(token: PermissionCallback) {
            token.onGranted()
        }

        override fun onPermissionsReportReceived(report: PermissionsReport) {
            // Non-cancellable, so the user must pick either the settings option or cancel.
            if (report.isAnyPermanentlyDenied) {
                activity.showAlert(
                    title = activity.getString(StringResourceIds.callPermissionDeniedTitle),
                    message = activity.getString(StringResourceIds.callPermissionDeniedMessage),
                    positiveOption = AlertOption(activity.getString(StringResourceIds.openSettings), AlertOption.OptionStyle.PlainOptionStyle) {
                        AppSettingsNavigator.openAppSettings(activity)
                    },
                    negativeOption = AlertOption(activity.getString(StringResourceIds.cancel), AlertOption.OptionStyle.OutlinedOptionStyle),
                    cancellable = false
                )
            }
        }

        override fun onPermissionsFlowStarted() {
            // Dual-SIM Xiaomi devices get ACTION_DIAL, which opens the dialer with the number
            // filled in. Other devices get ACTION_CALL, which places the call directly.
            val action = if (isDualSimXiaomi()) Intent.ACTION_DIAL else Intent.ACTION_CALL
            // A "+" is always prepended, so a raw value of "15550100" becomes "tel:+15550100".
            activity.startActivity(Intent(action, Uri.parse("tel:+${number.raw}")))
        }
    })
}

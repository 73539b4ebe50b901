/*
 * Implements StatisticsActions by showing an alert dialog for each location or check-in failure.
 * Each call builds a fresh dialog with AlertDialogBuilder and shows it through DAlertDialog on the
 * constructor's context. Each call shows its own new dialog.
 */
package com.zenberel.delivery.ui.orders

import android.content.Context
import app.R
import ru.mibetec.base.logging.logException
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.LocationSettingsLauncher

class LocationErrorInformer(private val context: Context) : StatisticsActions {

    override fun showLocationUnavailable() {
        val alert = AlertDialogBuilder()
            .setMessageRes(R.string.location_unavailable_message)
            .setPositiveButton(R.string.button_close, null)
            .build()

        DAlertDialog(context, alert).show()
    }

    /**
     * This is the only dialog with an action: the positive button opens the location settings
     * through LocationSettingsLauncher, and cancel just dismisses it.
     */
    override fun showNoLocationPermission() {
        val alert = AlertDialogBuilder()
            .setMessageRes(R.string.location_no_permission_message)
            .setPositiveButton(R.string.open_location_settings) { _, _ ->
                LocationSettingsLauncher.openLocationSettings(context)
            }
            .setNegativeButton(R.string.button_cancel, null)
            .build()

        DAlertDialog(context, alert).show()
    }

    override fun showUnknownError(error: Throwable) {
        // This is the only case that logs. The original error is wrapped as the cause, so the log
        // keeps its type and stack trace.
        logException(Exception("Unknown checkin problems", error))

        val alert = AlertDialogBuilder()
            .setMessageRes(R.string.photo_upload_error)
            .setPositiveButton(R.string.button_close, null)
            .build()

        DAlertDialog(context, alert).show()
    }

    override fun showInvalidCheckInLocation() {
        val alert = AlertDialogBuilder()
            .setMessageRes(R.string.checkin_invalid_location_message)
            .setPositiveButton(R.string.button_close, null)
            .build()

        DAlertDialog(context, alert).show()
    }
}

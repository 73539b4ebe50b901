package com.talledor.base.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * Runtime permission requests (through Dexter), reported to a [PermissionRequestListener].
 */
object PermissionRequester {

    fun requestPermission(activity: Activity, permission: String, listener: PermissionRequestListener) {
        requestPermissions(activity, listOf(permission), listener)
    }

    fun requestPermissions(activity: Activity, permissions: List<String>, listener: PermissionRequestListener) {
        Dexter.withActivity(activity)
            .withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        listener.onPermissionsFlowStarted()
                    } else {
                        listener.onPermissionsReportReceived(toReport(permissions, report))
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    requests: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    listener.onPermissionRequired(object : PermissionCallback {
                        override fun onGranted() = token.continuePermissionRequest()

                        override fun onDenied() = token.cancelPermissionRequest()
                    })
                }
            })
            .check()
    }

    fun isPermissionGranted(activity: Activity, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    private fun toReport(permissions: List<String>, report: MultiplePermissionsReport): PermissionsReport {
        val statuses = LinkedHashMap<String, PermissionsReport.Status>()
        permissions.forEach { statuses[it] = PermissionsReport.Status.DENIED }
        report.grantedPermissionResponses.forEach {
            statuses[it.permissionName] = PermissionsReport.Status.GRANTED
        }
        report.deniedPermissionResponses.forEach {
            statuses[it.permissionName] =
                if (it.isPermanentlyDenied) PermissionsReport.Status.PERMANENTLY_DENIED else PermissionsReport.Status.DENIED
        }
        return PermissionsReport(statuses)
    }
}

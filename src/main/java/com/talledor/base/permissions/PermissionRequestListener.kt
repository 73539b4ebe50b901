package com.talledor.base.permissions

/**
 * Follows a request made through [PermissionRequester].
 */
interface PermissionRequestListener {

    /**
     * The system advises explaining the request first. The request goes on after
     * [PermissionCallback.onGranted] and stops after [PermissionCallback.onDenied].
     */
    fun onPermissionRequired(token: PermissionCallback)

    /** Some of the permissions were not granted. */
    fun onPermissionsReportReceived(report: PermissionsReport)

    /** Every permission asked for is granted, so the flow that needed them can start. */
    fun onPermissionsFlowStarted()
}

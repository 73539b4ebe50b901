/*
 * Launches a camera screen for a result only after a camera permission request, and hosts that
 * screen's flow fragment. Callers use one of the two startCameraActivityForResult overloads, which
 * hand a CameraPermissionCallback to PermissionRequester. On one branch the callback builds the
 * launch Intent with a temp file path, photo type, optional title and optional returned data. On
 * the other it shows a settings alert. The launched activity reads those extras lazily and passes
 * title, path and photo type to CameraFlowFragment on first creation.
 */
package ru.mibetec.ui.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.talledor.base.permissions.PermissionCallback
import com.talledor.base.permissions.PermissionRequestListener
import com.talledor.base.permissions.PermissionRequester
import com.talledor.base.permissions.PermissionsReport
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.OutlinedOptionStyle
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.PlainOptionStyle
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseRouterActivity
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.base.utils.AppSettingsNavigator
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PermissionCameraRequestPopupTapEvent
import ru.mibetec.model.analytics.events.PermissionEvents
import ru.mibetec.ui.camera.flow.CameraFlowFragment
import java.io.File
import java.io.IOException

class CameraActivity : BaseRouterActivity() {

    /**
     * Serves as the router's fragment container id through containerId, separate from the content
     * layout set in onCreate.
     */
    private val layoutId = CameraViewIds.viewId

    private val title by lazy { intent.getStringExtra("title") }
    /**
     * Force-unwrapped, so reading it throws if the launching Intent lacks a path; intents built by
     * CameraPermissionCallback always set it.
     */
    private val filePath by lazy { intent.getStringExtra("filePath")!! }
    /**
     * The cast throws if the extra is missing or is not a PhotoTypeContract.
     */
    private val photoType by lazy { intent.getSerializableExtra("photoType") as PhotoTypeContract }
    /**
     * A safe cast, so a missing extra or a Parcelable that is not an Intent yields null.
     */
    private val returnableData by lazy { intent.getParcelableExtra<Parcelable>(RETURNABLE_DATA_EXTRA) as? Intent? }

    override val containerId: Int get() = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CameraLayoutIds.layoutId)
        // Only on a fresh start: after recreation the framework restores the fragment, and adding
        // it again would stack a second root.
        if (savedInstanceState == null) {
            val fragment =
                CameraFlowFragment.newInstance(title, filePath, photoType)
            replaceRoot(fragment, ScreenAnimation.NONE)
        }
    }

    companion object {
        private const val RETURNABLE_DATA_EXTRA = "returnable_data"

        /**
         * Returns the same fixed file under the app's files directory on every call, creating it
         * and its parents only when absent, so every launch reuses one path. Unmounted external
         * storage raises IllegalStateException, while createNewFile can raise IOException.
         */
        @Throws(IOException::class)
        private fun makeTempFile(context: Context): File {
            val extState = Environment.getExternalStorageState()
            return if (Environment.MEDIA_MOUNTED == extState) {
                val tempFile = File(context.filesDir, "temp.png")
                if (!tempFile.exists()) {
                    tempFile.parentFile.mkdirs()
                    tempFile.createNewFile()
                }
                tempFile
            } else {
                throw IllegalStateException("SD card is not mounted")
            }
        }

        private fun requestCameraPermission(
            activity: Activity,
            requestCode: Int,
            title: String?,
            photoType: PhotoTypeContract,
            returnableData: Intent?,
            callback: (Intent, Int) -> Unit
        ) {
            PermissionRequester.requestPermission(
                activity,
                Manifest.permission.CAMERA,
                CameraPermissionCallback(
                    activity,
                    callback,
                    requestCode,
                    photoType,
                    title,
                    returnableData
                )
            )
        }

        private class CameraPermissionCallback(
            private val activity: Activity,
            private val callback: (Intent, Int) -> Unit,
            private val requestCode: Int,
            private val photoType: PhotoTypeContract,
            private val title: String?,
            private val returnableData: Intent?,
        ) : PermissionRequestListener {
            /**
             * Calls onGranted on the token right away, so this listener adds no prompt of its own
             * at this step.
             */
            override fun onPermissionRequired(permissionToken: PermissionCallback) {
                permissionToken.onGranted()
            }

            /**
             * Treated as a denial: logs NOT_GRANTED and offers the settings alert instead of
             * launching the camera.
             */
            override fun onPermissionsReportReceived(permissionsReport: PermissionsReport) {
                Analytics.trackEvent(PermissionCameraRequestPopupTapEvent(PermissionEvents.Status.NOT_GRANTED))
                showPermissionRationale(activity)
            }

            /**
             * Treated as a grant: logs GRANTED, builds the launch Intent and hands it, with the
             * request code, to the caller's callback, which starts the activity.
             */
            override fun onPermissionsFlowStarted() {
                Analytics.trackEvent(PermissionCameraRequestPopupTapEvent(PermissionEvents.Status.GRANTED))
                val cameraIntent = Intent(
                    activity, CameraActivity::class.java
                )
                // If a CameraActivity is already in the task, the activities above it are cleared
                // instead of another copy being stacked on top.
                cameraIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                cameraIntent.putExtra(
                    "filePath",
                    try {
                        makeTempFile(activity).absolutePath
                    } catch (e: IOException) {
                        throw RuntimeException(e)
                    }
                )
                cameraIntent.putExtra("photoType", photoType)
                // Optional extras are added only when present, so the activity's lazy readers get
                // null for them.
                if (title != null) {
                    cameraIntent.putExtra("title", title)
                }
                if (returnableData != null) {
                    cameraIntent.putExtra(RETURNABLE_DATA_EXTRA, returnableData)
                }
                callback(cameraIntent, requestCode)
            }
        }

        /**
         * The alert is not cancellable, so the user must pick an option: the plain one opens this
         * app's settings screen, and the outlined one dismisses the alert with no action.
         */
        private fun showPermissionRationale(activity: Activity) {
            activity.showAlertWithAllCallbacks(
                title = activity.resources.getString(CameraStringIds.permissionRationaleTitle),
                message = activity.resources.getString(CameraStringIds.permissionRationaleMessage),
                positiveOption = AlertOption(
                    title = activity.resources.getString(CameraStringIds.permissionRationaleSettings),
                    style = PlainOptionStyle,
                    action = {
                        AppSettingsNavigator.openAppSettings(
                            activity
                        )
                    }
                ),
                negativeOption = AlertOption(
                    title = activity.resources.getString(CameraStringIds.permissionRationaleCancel),
                    style = OutlinedOptionStyle,
                    action = null
                ),
                cancellable = false
            )
        }

        /**
         * The result comes back to this activity with requestCode, because the callback starts the
         * Intent from the activity.
         */
        fun startCameraActivityForResult(
            activity: Activity,
            requestCode: Int,
            title: String?,
            photoType: PhotoTypeContract,
            returnableData: Intent?
        ) {
            requestCameraPermission(
                activity,
                requestCode,
                title,
                photoType,
                returnableData
            ) { intent, i ->
                activity.startActivityForResult(
                    intent,
                    i
                )
            }
        }

        /**
         * The host activity is used for the permission request and the Intent, but the Intent is
         * started from the fragment, so the result goes to the fragment. requireActivity throws if
         * the fragment is not attached.
         */
        fun startCameraActivityForResult(
            fragment: Fragment,
            requestCode: Int,
            title: String?,
            photoType: PhotoTypeContract,
            returnableData: Intent?,
        ) {
            requestCameraPermission(
                fragment.requireActivity(),
                requestCode,
                title,
                photoType,
                returnableData
            ) { intent, i ->
                fragment.startActivityForResult(
                    intent,
                    i
                )
            }
        }
    }
}

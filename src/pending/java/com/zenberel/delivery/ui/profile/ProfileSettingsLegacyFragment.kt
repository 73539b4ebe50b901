/*
 * Drives a profile settings screen whose root view is a ProfileView, forwarding lifecycle events,
 * photo picks and focus requests to it. pickPhoto records the requested photo type in a companion
 * field, shows an explanatory dialog for the two passport types, and opens the camera through
 * SelectImageUtils. The result comes back through onActivityResult to imageSelectCallback, which
 * decodes the file and shows the bitmap. Focus requests made before the view exists are queued and
 * replayed in onViewCreated, and pendingParam is saved and restored so onFileSelected can use it
 * after recreation.
 */
package com.zenberel.delivery.ui.profile

import ru.mibetec.base.ui.base.BaseFragment
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.User
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.ui.alerts.AlertDialogs
import com.zenberel.delivery.ui.alerts.Icon
import com.zenberel.utils.BitmapUtils
import com.zenberel.utils.SelectImageUtils
import com.zenberel.utils.file_picker.FilePickedListener
import ru.mibetec.base.logging.Logger
import `in`.wefast.R
import java.io.File

class ProfileSettingsLegacyFragment : BaseFragment(), FilePickedListener {
    private val screen = ProfileActivity.ProfileScreen.PROFILE_SETTINGS
    /**
     * Actions deferred while the view is null; each runs once in onViewCreated.
     */
    private val pendingActions = ArrayList<() -> Unit>()
    /**
     * Upload parameter for onFileSelected, kept in the saved state under "fileBeingSelected" so it
     * survives recreation.
     */
    private var pendingParam: RegistrationParam? = null
    override fun getProfileScreen() = screen
    override fun getAnalyticsName() = "Profile Tab"
    override fun hasToolbar() = true

    override fun onResumeUpdate() {
        super.onResumeUpdate()
        updatable?.update()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results stop here, so SelectImageUtils and the callback only see
        // successful picks.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        SelectImageUtils.handleFragmentResult(this, imageSelectCallback, false, requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_view, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // profileView casts view, which is null before onCreateView and after onDestroyView, so
        // view state is saved only while it exists.
        if (view != null) profileView.saveState(outState)
        outState.putSerializable("fileBeingSelected", pendingParam)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if this fragment is hosted by anything other than a ProfileActivity.
        profileView.profileActivity = context as ProfileActivity
        profileView.setProfileFragment(this)

        pendingActions.forEach { it() }
        // Clearing stops queued actions from running again when a later view is created.
        pendingActions.clear()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            profileView.restoreState(it)
        }

        // A null bundle leaves pendingParam null.
        pendingParam = savedInstanceState?.getSerializable("fileBeingSelected") as RegistrationParam?
    }

    override fun onPauseView() {
        super.onPauseView()
        profileView.updateViews()
    }

    override fun onFileSelected(file: File) {
        // !! throws if no parameter was set or restored before a file arrives.
        profileView.uploadPhoto(pendingParam!!, file)
    }

    private val imageSelectCallback = object : SelectImageUtils.PhotoResultCallback {
        override fun onVideoResult(video: File, intent: Intent?) {
            // nothing here
        }

        override fun onPhotoResult(image: File, intent: Intent?) {
            Logger.info("On image Selected callback")
            try {
                val b = BitmapUtils.decodeFile(image)
                // selectedPhotoType is set in pickPhoto before the camera opens. Decode or display
                // failures are logged and shown as a generic error dialog instead of crashing.
                profileView.showPhoto(selectedPhotoType!!, b)
            } catch (ex: Exception) {
                Logger.error("Select image utils callback, error:", ex)
                AlertDialogs.show(R.string.error, R.string.error_unknown, Icon.WARNING)
            }
        }
    }

    private fun showPassportDialog(photoType: User.Photo) {
        val titleRes: Int
        val messageRes: Int
        // Any type other than PASSPORT1 gets the second-page texts; pickPhoto only calls this for
        // PASSPORT1 or PASSPORT2.
        if (photoType == User.Photo.PASSPORT1) {
            titleRes = R.string.profile_passport_1_title
            messageRes = R.string.profile_passport_1_message
        } else {
            titleRes = R.string.profile_passport_2_title
            messageRes = R.string.profile_passport_2_message
        }
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(R.string.accepted) { _, _ -> SelectImageUtils.takePhoto(this, photoType) }
        builder.create().show()
    }

    fun resetView() {
        profileView.submitChanges()
    }

    fun focusSettingsView(tag: String) {
        // Requests made before the view exists are deferred rather than dropped.
        if (view == null) {
            pendingActions.add { profileView.focusView(tag) }
        } else {
            profileView.focusView(tag)
        }
    }

    fun pickPhoto(photoType: User.Photo) {
        selectedPhotoType = photoType
        // Passport photos show an explanatory dialog first; every other type opens the camera
        // directly.
        if (photoType == User.Photo.PASSPORT1 || photoType == User.Photo.PASSPORT2) {
            showPassportDialog(photoType)
        } else SelectImageUtils.takePhoto(this, photoType)
    }

    private val profileView: ProfileView
        get() {
            // Throws if the view is null or not a ProfileView, so it may be used only while the
            // view exists.
            return view as ProfileView
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance of this fragment.
         */
        private var selectedPhotoType: User.Photo? = null

        @JvmStatic
        fun newInstance(): ProfileSettingsLegacyFragment = ProfileSettingsLegacyFragment()
    }
}

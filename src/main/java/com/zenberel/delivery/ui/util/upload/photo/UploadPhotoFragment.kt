/*
 * Shows one tappable text row that starts photo capture for a single photo requisite and passes
 * each captured image to the presenter as an oriented bitmap. newInstance stores a title string
 * resource and the requisite in the arguments. onViewCreated reads the title, and the requisite
 * delegate reads the requisite, so both depend on that argument bundle. A tap asks the presenter,
 * which either opens the camera screen or shows an unavailable snackbar. Results come back through
 * onActivityResult and go to uploadPhoto, and the presenter then sets the row's icons, enabled and
 * activated state through updateProgress.
 */
package com.zenberel.delivery.ui.util.upload.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.ui.camera.SelectImageUtils
import com.zenberel.utils.ImageFileUtils
import app.ui.binding.TextFrameBinding
import java.io.File
import java.io.Serializable
import kotlin.reflect.KProperty
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.TrackedPresenterActivity
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.ui.camera.CameraActivity

class UploadPhotoFragment : TrackedPresenterActivity<UploadPhotoView, UploadPhotoPresenter>(), UploadPhotoView {

    /**
     * Receives results that SelectImageUtils routes here for request codes other than 1. Photos
     * take the same upload path as camera results, and videos are ignored.
     */
    private val imageSelectListener = object : SelectImageUtils.MediaResultListener {
        override fun onPhotoResult(image: File, data: Intent?) {
            val bitmap = ImageFileUtils.loadOrientedBitmap(image)
            presenter.uploadPhoto(bitmap)
        }

        override fun onVideoResult(video: File, data: Intent?) {}
    }
    /**
     * Read from the arguments on every access, so any use before arguments are set throws from
     * requireArguments.
     */
    internal val requisite by RequisiteArgDelegate("args.requisite")

    private val binding by viewBinding(TextFrameBinding::inflate)

    companion object {

        fun newInstance(titleResId: Int, requisite: PhotoRequisite) = UploadPhotoFragment().apply {
            // Zero or negative ids are rejected because onViewCreated passes the stored id
            // straight to setText.
            require(titleResId > 0) { "argument 'titleResId should be greater than zero" }
            arguments = Bundle().apply {
                putInt("args.title", titleResId)
                putSerializable("args.requisite", requisite)
            }
        }
    }

    private fun onUploadClick(view: View) = presenter.pickPhoto()

    override fun hideProgress() {
        // Called by the presenter when the courier may not edit this requisite. It only shows an
        // error snackbar and does not change the row.
        showSnackbarOnFragment(getString(StringResourceIds.photo_upload_unavailable), SnackbarPlus.Style.ERROR)
    }

    override fun showError(message: CharSequence) {
        // The presenter passes its upload-success text here, so the snackbar uses the SUCCESS
        // style.
        showSnackbarOnFragment(message, SnackbarPlus.Style.SUCCESS)
    }

    override fun showPhotoPicker() {
        // Request code 1 must match the check in onActivityResult. The requisite is handed on to
        // the camera screen.
        CameraActivity.startCameraActivityForResult(this, 1, null, requisite, null)
    }

    /**
     * A zero icon id clears that side's drawable. The activated state carries the error look, and
     * enabled is false while an upload runs.
     */
    override fun updateProgress(startIcon: Int, endIcon: Int, enabled: Boolean, error: Boolean) {
        binding.textView.run {
            isActivated = error
            isEnabled = enabled
            setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, 0, endIcon, 0)
        }
    }

    override fun showMessage(message: CharSequence) {
        showAlertWithAllCallbacks(message = message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is the camera screen opened by showPhotoPicker
            if (requestCode == 1) {
                // The image is loaded from the SelectImageUtils temp file, not from the result
                // Intent.
                val bitmap = ImageFileUtils.loadOrientedBitmap(SelectImageUtils.getTempFile(requireContext()))
                presenter.uploadPhoto(bitmap)
            } else {
                SelectImageUtils.onFragmentResult(
                    this,
                    imageSelectListener,
                    false,
                    requestCode,
                    resultCode,
                    data
                )
            }
        } else {
            // Cancelled or failed results go to the superclass and start no upload.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.textView.setText(requireArguments().getInt("args.title"))
        binding.textView.setOnClickListener(::onUploadClick)
    }

    private class RequisiteArgDelegate(private val key: String) {
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): PhotoRequisite {
            // A missing value, or one that is not a PhotoRequisite, fails this cast with an
            // exception.
            val arg = thisRef.requireArguments().getSerializable(key)
            return arg as PhotoRequisite
        }

        operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: Serializable) {
            thisRef.requireArguments().putSerializable(key, value)
        }
    }
}

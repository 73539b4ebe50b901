/*
 * Shows the rejection-reasons screen as a Compose view inside an MVVM fragment, drawing the view
 * model's current state and sending back and resubmit taps to the view model. Effects from the
 * view model become platform actions: camera capture, file picking, snackbars, alerts and hiding
 * the keyboard. Picked files and captured photos come back through the file-picker callback and
 * onActivityResult and are passed to the view model as files. The requisite key must be in the
 * arguments, as newInstance puts it there, before requisiteKey is read.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView

import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.ui.camera.SelectImageUtils
import com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.viewmodel.RejectionReasonsViewModel
import com.zenberel.utils.file_picker.FilePickerCallback
import com.zenberel.utils.file_picker.FilePickerError
import com.zenberel.utils.file_picker.FilePickerUtils
import com.zenberel.utils.hideKeyboard

import java.io.File

import ru.mibetec.base.ui.alerts.showAlertMessage
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.withStringArgument
import ru.mibetec.model.analytics.screens.ResubmitScreens
import ru.mibetec.model.analytics.screens.Screen

class RejectionReasonsFragment :
    BaseMvvmFragment<RejectionReasonsViewModel, RejectionReasonsViewModel.Effect>(),
    FilePickerCallback {

    /**
     * Throws if the fragment was built without this argument, because the value is
     * force-unwrapped; the presentation module reads it to find the requisite.
     */
    val requisiteKey: String
        get() = requireArguments().getString(ARGUMENT_REQUISITE_KEY)!!

    companion object {
        /**
         * Only the requisite's key goes into the arguments, so the fragment can be rebuilt from
         * its arguments and the full requisite found again by key.
         */
        fun newInstance(requisite: Requisite): RejectionReasonsFragment =
            RejectionReasonsFragment().withStringArgument(ARGUMENT_REQUISITE_KEY, requisite.key) as RejectionReasonsFragment

        private const val ARGUMENT_REQUISITE_KEY = "argument_requisite_key"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        createComposeView {
            // Keying remember on the fragment keeps the same callback lambdas across
            // recompositions, so they are not rebuilt each time state changes.
            RejectionReasonsScreen(
                viewModel.viewStates().collectAsState().value,
                remember(this@RejectionReasonsFragment) { { viewModel.onBackClicked() } },
                remember(this@RejectionReasonsFragment) { { viewModel.onResubmitClicked() } },
            )
        }

    override fun handleEffect(eff: RejectionReasonsViewModel.Effect) {
        when (eff) {
            is RejectionReasonsViewModel.Effect.OpenCamera -> {
                SelectImageUtils.startCapture(this, eff.crop)
            }

            is RejectionReasonsViewModel.Effect.OpenFilePicker -> {
                FilePickerUtils.pickFile(this, eff.source.supportedMimeTypes)
            }

            is RejectionReasonsViewModel.Effect.ShowSnackbar -> {
                showSnackbarOnFragment(eff.message, eff.snackbarType)
            }

            is RejectionReasonsViewModel.Effect.ShowAlert -> {
                showAlertMessage(eff.alertInfo)
            }

            // This branch only hides the keyboard and does nothing else here.
            RejectionReasonsViewModel.Effect.Close -> {
                hideKeyboard()
            }
        }
    }

    override val screen: Screen?
        get() = ResubmitScreens.rejectionReasons

    override fun onBackPressed(): Boolean {
        viewModel.onBackClicked()
        // Returning true marks the back press as handled, so the view model's onBackClicked alone
        // decides what back does.
        return true
    }

    override fun onFilePicked(file: File) {
        viewModel.onFilePicked(file)
    }

    override fun onFilePickError(error: FilePickerError) {
        // Do nothing
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results with request code 1000 go on to SelectImageUtils; for example, a
        // cancelled capture returns here and the view model hears nothing.
        if (resultCode != Activity.RESULT_OK || requestCode != 1000) {
            return
        }

        SelectImageUtils.onFragmentResult(this, imagePickerListener, false, requestCode, resultCode, data)
    }

    /**
     * Only photos reach the view model, through onPhotoTaken.
     */
    private val imagePickerListener = object : SelectImageUtils.MediaResultListener {
        override fun onPhotoResult(image: File, intent: Intent?) {
            viewModel.onPhotoTaken(image)
        }

        override fun onVideoResult(video: File, intent: Intent?) {
            // Videos are ignored
        }
    }
}

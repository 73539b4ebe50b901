/*
 * Builds a fixed State from the requisite and the current courier, then turns the resubmit tap
 * into a camera or file-picker effect. The result comes back through onPhotoTaken or onFilePicked,
 * which save the value through WaitingPageService and then leave the screen through onBackClicked.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.viewmodel

import app.requisite.FileRequisiteValue
import app.requisite.PhotoRequisiteValue
import com.github.terrakok.cicerone.Router
import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.waiting_page.WaitingPageService
import ru.mibetec.ui.camera.PhotoTypeContract
import com.zenberel.utils.ImageFileUtils
import java.io.File
import resources.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.model.courier.CourierProvider

/**
 * One rejected requisite of the new resubmit process: why it was rejected, and its new photo or
 * file, which is kept as the requisite's draft for the resubmit list to send.
 */
class RejectionReasonsViewModel(
    private val requisite: Requisite,
    private val courierProvider: CourierProvider,
    private val waitingPageProvider: WaitingPageService,
    private val router: Router,
    private val strings: Strings,
) : ViewModel<RejectionReasonsViewModel.State, RejectionReasonsViewModel.Effect>() {

    data class State(
        val title: String,
        val reasons: List<String>,
        val actionTitle: String,
    )

    /**
     * One-shot events for the view: open the camera or file picker for this requisite, show a
     * snackbar or alert, or close.
     */
    sealed interface Effect {
        data class OpenCamera(val crop: PhotoTypeContract) : Effect
        data class OpenFilePicker(val source: FileRequisite) : Effect
        data class ShowSnackbar(val message: String, val snackbarType: SnackbarPlus.Style) : Effect
        data class ShowAlert(val alertInfo: AlertMessage) : Effect
        data object Close : Effect
    }

    /**
     * The state is computed once; reasons are empty when there is no current courier, and any
     * requisite that is not a PhotoRequisite gets the submit label.
     */
    override fun createInitialState() = State(
        title = strings.getString(requisite.readableDescription),
        reasons = courierProvider.getCurrentCourier()?.requisiteRejectionReasons(requisite).orEmpty(),
        actionTitle = strings.getString(if (requisite is PhotoRequisite) R.string.take_photo else R.string.submit),
    )

    /**
     * Every successful save path ends here, so a save always sends Close and then exits the
     * router.
     */
    fun onBackClicked() {
        sendEffect(Effect.Close)
        router.exit()
    }

    fun onResubmitClicked() {
        // The when is a statement, so a requisite that is neither a photo nor a file makes the tap
        // do nothing.
        when (requisite) {
            is PhotoRequisite -> sendEffect(Effect.OpenCamera(requisite))
            is FileRequisite -> sendEffect(Effect.OpenFilePicker(requisite))
        }
    }

    fun onPhotoTaken(image: File) {
        // The taken file is read into a bitmap by loadOrientedBitmap before it is saved; no
        // snackbar is sent on this path.
        waitingPageProvider.saveRequisite(PhotoRequisiteValue(requisite as PhotoRequisite, ImageFileUtils.loadOrientedBitmap(image)))
        onBackClicked()
    }

    fun onFilePicked(file: File) {
        val fileRequisite = requisite as FileRequisite
        // The limit is inclusive, as on the resubmit list's file block.
        if (file.length() > fileRequisite.maxSizeBytes) {
            // The size is whole megabytes through integer division; a maxSizeBytes of 5_500_000
            // shows as "5MB".
            sendEffect(Effect.ShowAlert(AlertMessage(
                message = strings.formatString(R.string.file_too_large, "${fileRequisite.maxSizeBytes / 1024 / 1024}MB"),
                positiveOption = null
            )))
            // A file that is too large is not saved, and the screen stays open so another file can
            // be picked.
            return
        }
        waitingPageProvider.saveRequisite(FileRequisiteValue(fileRequisite, file))
        sendEffect(Effect.ShowSnackbar(strings.getString(R.string.file_uploaded), SnackbarPlus.Style.SUCCESS))
        onBackClicked()
    }
}

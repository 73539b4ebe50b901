/*
 * Saves the courier's GST acknowledgement as one profile field and drives the agreement screen
 * around that save. Accept and reject differ only in the status sent. Both lock the buttons and
 * submit, then unlock them. After that they either leave the screen through the router or ask the
 * view for its error dialog.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.profile_settings.ProfileField
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import registration.requisites.IndianRequisites
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus

class GoodsAndServicesTaxPresenter(
    private val manager: AuthorizationProvider,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val router: Router
) : BaseMoxyPresenter<GoodsAndServicesTaxAgreementView>() {

    fun acceptGst() {
        // Disabling both buttons first keeps a second tap from starting another save while this
        // one is in flight.
        viewState.setAcceptButtonEnabled(false)
        viewState.setRejectButtonEnabled(false)
        submitGstComplianceStatus(GstComplianceAcknowledgementStatus.ACCEPTED)
    }

    fun rejectGst() {
        viewState.setAcceptButtonEnabled(false)
        viewState.setRejectButtonEnabled(false)
        submitGstComplianceStatus(GstComplianceAcknowledgementStatus.REJECTED)
    }

    /**
     * The field value is the status's serverCode under the IndianRequisites GST key;
     * disposeOnDestroy ties the subscription to the presenter, so it is disposed if the presenter
     * is destroyed before the save completes.
     */
    private fun submitGstComplianceStatus(status: GstComplianceAcknowledgementStatus) {
        (
            profileSettingsProvider.saveField(
                field = ProfileField(
                    key = IndianRequisites.gstComplianceAcknowledgementStatus.key,
                    value = status.serverCode
                )
            ).observeSingleOnMain().subscribe(
                {
                    viewState.setAcceptButtonEnabled(true)
                    viewState.setRejectButtonEnabled(true)
                    router.exit()
                },
                {
                    viewState.setAcceptButtonEnabled(true)
                    viewState.setRejectButtonEnabled(true)
                    viewState.showErrorDialog()
                }
            )
        ).disposeOnDestroy()
    }
}

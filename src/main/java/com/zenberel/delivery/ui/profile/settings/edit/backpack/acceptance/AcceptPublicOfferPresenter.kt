/*
 * Runs the offer screen's logic: when the view attaches, it starts loading the URL; it turns
 * WebView events into view states; and on a button press it saves the profile field
 * is_backpack_public_offer_accepted as true. Success and failure of that save map to opening
 * backpack settings or to an alert.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import com.zenberel.delivery.model.profile_settings.ProfileField
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.base.utils.withDelayedProgressSingle

class AcceptPublicOfferPresenter(
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val publicOfferUrl: String,
    private val strings: Strings
) : BaseMoxyPresenter<AcceptPublicOfferView>() {

    override fun onViewAttached(view: AcceptPublicOfferView) {
        // Switching to the loading state before loadUrl keeps the web view hidden and the button
        // disabled until the page finishes.
        view.showLoadPublicOfferStarted()
        view.loadPublicOffer(publicOfferUrl)
    }

    fun onAcceptButtonPressed() {
        // The result is observed on the main thread with progress show and hide callbacks around
        // it. Success opens backpack settings, while any error shows one fixed localized message.
        // disposeOnDetach drops the subscription when the view detaches.
        profileSettingsProvider
            .saveField(ProfileField("is_backpack_public_offer_accepted", true))
            .observeSingleOnMain()
            .withDelayedProgressSingle(
                { viewState.setAcceptProgressVisible(true) },
                { viewState.setAcceptProgressVisible(false) }
            )
            .subscribe(
                { viewState.openBackpackSettings() },
                { viewState.showAcceptFailure(strings.getString(StringResourceIds.public_offer_accept_error)) }
            )
            .disposeOnDetach()
    }

    fun onLoadFailed() {
        // Only main-frame failures reach here, because the fragment filters out subresource
        // errors.
        viewState.showLoadPublicOfferFailure()
    }

    fun onPageLoadStarted() {
        viewState.showLoadPublicOfferStarted()
    }

    fun onPageLoadFinished() {
        viewState.showLoadPublicOfferSuccess()
    }
}

/*
 * Drives the waiting-for-approval screen through its Moxy view state. On attach it hides progress
 * and content, sets fixed button titles, and starts three subscriptions that are disposed on
 * detach: courier changes toggle the Confirm Email button, a one-off content refresh shows the
 * content once it ends, and stored content changes are rendered. renderState records the button
 * link in `link`, which onLinkClicked later reads to choose between the help screen and an
 * external browser. Support clicks hand the current courier's email to the coordinator.
 */
package com.zenberel.delivery.ui.waiting_page.waiting

import android.net.Uri
import com.zenberel.delivery.model.waiting_page.WaitingPageService
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import waiting.page.WaitingPageContent
import ru.mibetec.model.courier.local.models.CourierWithRelations
import java.util.concurrent.TimeUnit

class WaitingForApprovalPresenter(
    private val appConfigProvider: AppConfigRepository,
    private val coordinator: StringConsumer,
    private val courierProvider: CourierProvider,
    private val waitingPageProvider: WaitingPageService,
    private val strings: Strings,
) : BaseMoxyPresenter<WaitingForApprovalView>() {

    // PRIVATE VARIABLES

    private var link: String? = null

    /**
     * Runs from doFinally, so the content appears once the refresh completes, fails, times out or
     * is disposed.
     */
    private fun showAfterDelay() {
        viewState.setContentVisible(true)
    }

    private fun doNothing() {
        // do nothing
    }

    /**
     * A null state uses the bundled drawable and default strings for every field. A state whose
     * buttonLink is "" hides the button, because the empty string is not replaced by the default
     * link.
     */
    private fun renderState(state: WaitingPageContent?) {
        // image
        when (val imageUrl = state?.imageUrl) {
            null -> viewState.setImage(DrawableIds.waitingForApprovalImage)
            else -> viewState.setImageUrl(imageUrl)
        }
        // title
        viewState.setTitle(strings.getString(StringResourceIds.waitingForApprovalTitle))
        // description
        val description: String = state?.text ?: strings.getString(StringResourceIds.waitingForApprovalDefaultDescription)
        viewState.setDescription(description)
        // button
        val buttonText = state?.buttonText ?: strings.getString(StringResourceIds.waitingForApprovalDefaultButtonText)
        val buttonLink = state?.buttonLink ?: strings.getString(StringResourceIds.waitingForApprovalDefaultButtonLink)
        // Blank means empty or whitespace only; the button title and `link` are updated only when
        // the button is visible.
        val buttonHidden = buttonLink.isBlank()
        viewState.setInformationButtonVisible(!buttonHidden)
        if (!buttonHidden) {
            viewState.setInformationButtonTitle(buttonText)
            this.link = buttonLink
        }
    }

    override fun onViewAttached(view: WaitingForApprovalView) {
        super.onViewAttached(view)

        // setup UI
        viewState.setProgressVisible(false)
        // Content stays hidden until showAfterDelay, even if the content subscription renders
        // earlier.
        viewState.setContentVisible(false)

        // strings
        viewState.setConfirmEmailButtonTitle(strings.getString(StringResourceIds.confirmEmail))
        viewState.setDeleteAccountButtonTitle(strings.getString(StringResourceIds.deleteAccount))

        // The config flag is read once per attach and is not observed, so later config changes
        // take effect only on the next attach.
        viewState.setDeleteAccountButtonVisible(appConfigProvider.clientAppConfigStore.isDeleteAccountEnabled)

        // should show the `Confirm Email` button?
        disposeOnDetach(
            courierProvider.observeCourier()
                .observeObservableOnMain()
                .subscribe { (courier: CourierWithRelations?) ->
                    val showConfirmEmailButton = courier?.email?.isNotEmpty() == true &&
                        courier.isEmailVerified != true
                    // Visible only for a non-empty email that is not verified, and a null
                    // isEmailVerified counts as unverified: for an email with isEmailVerified null
                    // the button shows, while a null or empty email hides it.
                    viewState.setConfirmEmailButtonVisible(showConfirmEmailButton)
                }
        )

        // try to update the current state
        val state = WaitingPageState.WAITING
        // The result value is dropped with ignoreElement because rendering comes from the observe
        // subscription below. A 3-second timeout turns into an error, which is logged and
        // otherwise ignored.
        disposeOnDetach(
            waitingPageProvider.updateWaitingPageContent(state)
                .timeout(3, TimeUnit.SECONDS)
                .ignoreElement()
                .observeCompletableOnMain()
                .compose(DelayedProgressCompletableTransformer(
                    { viewState.setProgressVisible(true) },
                    { viewState.setProgressVisible(false) })
                )
                .doFinally { showAfterDelay() }
                .subscribe(
                    { doNothing() },
                    { error ->
                        Log2.error(error, "WaitingForApprovalPresenter") { "Failed to update content" }
                    }
                )
        )

        // subscribe to store changes. Once changed, render the ui
        disposeOnDetach(
            waitingPageProvider.observeWaitingPageContent(state)
                .observeObservableOnMain()
                .subscribe { (data: WaitingPageContent?) ->
                    renderState(data)
                }
        )
    }

    fun onSupportClicked() {
        val courier = courierProvider.getCurrentCourier()
        // Precondition: the courier and its email are non-null, otherwise the !! throws.
        val email = courier?.email!!
        // The coordinator receives only the raw email string.
        coordinator.accept(email)
    }

    /**
     * Only the delete option has an action, which opens the delete-account screen; the cancel
     * option just closes the alert.
     */
    fun onDeleteAccountClicked() {
        viewState.showDeleteAccountConfirmation(
            strings.getString(StringResourceIds.deleteAccountConfirmationTitle),
            strings.getString(StringResourceIds.deleteAccountConfirmationMessage),
            AlertOption(
                strings.getString(StringResourceIds.deleteAccountConfirmationDelete),
                AlertOption.OptionStyle.FilledOptionStyle,
            ) {
                viewState.openDeleteAccountScreen()
            },
            AlertOption(
                strings.getString(StringResourceIds.deleteAccountConfirmationCancel),
                AlertOption.OptionStyle.OutlinedOptionStyle,
            ),
        )
    }

    // on the link click callback
    fun onLinkClicked() {
        // Throws if no visible button has been rendered yet.
        val link = this.link ?: throw IllegalStateException("No link available")
        // A substring check, so any link that contains this path, on any host, opens the in-app
        // help screen.
        if (link.contains("/courier-app-links/help")) {
            viewState.openHelpScreen()
        } else {
            viewState.openExternalBrowser(Uri.parse(link))
        }
    }
}

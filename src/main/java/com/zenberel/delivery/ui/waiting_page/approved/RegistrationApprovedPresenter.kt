/*
 * Drives the approved screen. On attach it hides both content and progress, then runs two
 * subscriptions. One refreshes the APPROVED page content and reveals the content when that refresh
 * ends. The other renders each cached content value as it arrives. Both are disposed when the view
 * detaches.
 */
package com.zenberel.delivery.ui.waiting_page.approved

import com.zenberel.delivery.model.waiting_page.WaitingPageService
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import waiting.page.WaitingPageContent
import java.util.concurrent.TimeUnit
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.Optional
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeObservableOnMain

class RegistrationApprovedPresenter(
        private val waitingPageProvider: WaitingPageService,
        private val strings: Strings
) : BaseMoxyPresenter<RegistrationApprovedView>() {

    override fun onViewAttached(view: RegistrationApprovedView) {
        super.onViewAttached(view)

        // Both flags start false, so the screen stays blank until the refresh chain reveals it.
        viewState.setProgressVisible(false)
        viewState.setContentVisible(false)

        // The refresh is limited to 3 seconds. Timeouts and errors are turned into completion, so
        // onPageReady still runs and the screen falls back to the built-in strings and icon. The
        // progress indicator is switched on and off through the two callbacks.
        waitingPageProvider.updateWaitingPageContent(WaitingPageState.APPROVED)
            .timeout(3, TimeUnit.SECONDS)
            .ignoreElement()
            .onErrorComplete()
            .observeCompletableOnMain()
            .compose(DelayedProgressCompletableTransformer(
                { viewState.setProgressVisible(true) },
                { viewState.setProgressVisible(false) }
            ))
            .subscribe(::onPageReady)
            .disposeOnDetach()

        // Each emission re-renders the whole screen, and an empty Optional gives the default icon
        // and description.
        waitingPageProvider.observeWaitingPageContent(WaitingPageState.APPROVED)
            .observeObservableOnMain()
            .subscribe(::onPageInfoLoaded)
            .disposeOnDetach()
    }

    private fun onPageReady() {
        viewState.setContentVisible(true)
    }

    /**
     * For example, content with a null imageUrl and text "Welcome" shows the profile drawable and
     * the description "Welcome". The title and button text always come from string resources.
     */
    private fun onPageInfoLoaded(data: Optional<WaitingPageContent>) {
        val content = data.value
        if (content?.imageUrl != null) {
            viewState.setImageUrl(content.imageUrl)
        } else {
            viewState.setImage(DrawableIds.ic_24_profile_journey_results)
        }

        viewState.setTitle(strings.getString(StringResourceIds.registration_approved_title))

        val description = content?.text ?: strings.getString(StringResourceIds.registration_approved_description)
        viewState.setDescription(description)

        viewState.setStartButtonTitle(strings.getString(StringResourceIds.registration_approved_button))
    }

    /**
     * The page is marked completed before navigating, so the flow is closed before this screen's
     * activities are finished.
     */
    fun onContinueClick() {
        waitingPageProvider.markCompleted()

        viewState.openProfile()
    }

}

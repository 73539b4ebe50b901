/*
 * Moves the waiting-page flow between requisite screens and serves as the callback for the child
 * screens it opens. When the first view attaches, the requisites list becomes the root screen. An
 * email passed to accept pushes its details screen, openRequisiteScreen pushes the editor, and
 * onConfirm pops the top screen. All navigation goes through innerRouter from the base presenter.
 */
package com.zenberel.delivery.ui.waiting_page.flow

import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.ui.profile.confirmemail.ConfirmEmailCallback
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStoreListener
import com.zenberel.delivery.ui.waiting_page.waiting.StringConsumer
import com.github.terrakok.cicerone.Router
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import surge.SurgeIndicatorListener

class WaitingPageFlowPresenter(
    private val screenFactory: WaitingPageFlowRouter,
    router: Router
) :
    BaseMoxyFlowPresenter<MvpView>(router), ConfirmEmailCallback, StringConsumer, SurgeIndicatorListener,
    CourierInfoStoreListener {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        innerRouter.newRootScreen(screenFactory.showRequisitesList())
    }

    override fun onConfirm() {
        innerRouter.exit()
    }

    // Surge indicator should not be visible anywhere while the courier is in waiting state
    override fun onFailure() {
        // error throws IllegalStateException, so any call here crashes the caller rather than
        // being ignored.
        error("Surge indicator should not be visible anywhere while the courier is in waiting state")
    }

    override fun accept(email: String) {
        innerRouter.navigateTo(screenFactory.showRequisiteDetails(email))
    }

    fun openRequisiteScreen(requisite: Requisite) {
        innerRouter.navigateTo(screenFactory.showRequisiteEditor(requisite))
    }
}

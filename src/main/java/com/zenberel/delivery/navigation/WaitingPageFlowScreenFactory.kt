package com.zenberel.delivery.navigation

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.ui.profile.confirmemail.ConfirmEmailScreen
import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowRouter
import com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.view.RejectionReasonsFragment
import com.zenberel.delivery.ui.waiting_page.root.WaitingPageRootFragmentFactory

/**
 * The screens of the waiting page flow: its root, the e-mail confirmation and a requisite's
 * rejection reasons (WaitingPageFlowPresenter asks for them as waitingScreen, confirmEmailScreen and
 * requisiteScreen).
 */
class WaitingPageFlowScreenFactory : WaitingPageFlowRouter {

    override fun showRequisitesList(): WaitingPageRootFragmentFactory = WaitingPageRootFragmentFactory()

    override fun showRequisiteDetails(input: String): ConfirmEmailScreen = ConfirmEmailScreen(input)

    override fun showRequisiteEditor(input: Requisite): FragmentScreen = RejectionReasonsScreen(input)

    private class RejectionReasonsScreen(private val requisite: Requisite) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): RejectionReasonsFragment =
            RejectionReasonsFragment.newInstance(requisite)
    }
}

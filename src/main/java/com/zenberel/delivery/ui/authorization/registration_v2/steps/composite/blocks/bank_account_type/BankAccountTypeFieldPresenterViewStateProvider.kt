package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account_type

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy asks this provider for the view state the presenter sends commands through.
 */
open class `BankAccountTypeFieldPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return BankAccountTypeFieldViewState()
    }
}

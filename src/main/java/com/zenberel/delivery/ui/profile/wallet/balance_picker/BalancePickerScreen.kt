/*
 * Registers the balance picker as a dialog destination that opens inside a bottom-panel flow
 * container.
 */
package com.zenberel.delivery.ui.profile.wallet.balance_picker

import androidx.fragment.app.FragmentFactory

import com.github.terrakok.cicerone.androidx.FragmentScreen

import com.zenberel.delivery.ui.profile.wallet.balance_picker.view.BalancePickerFragment

import ru.mibetec.base.ui.base.DialogScreen
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment

class BalancePickerScreen : DialogScreen {

    /**
     * The nested FragmentScreen lambda creates the picker only when that inner screen is built.
     */
    override fun createFragment(factory: FragmentFactory): TrivialBottomPanelFlowFragment = TrivialBottomPanelFlowFragment.newInstance({ FragmentScreen { BalancePickerFragment.create() } })
}

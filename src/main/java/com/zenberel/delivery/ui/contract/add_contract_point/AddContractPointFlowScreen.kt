/*
 * A Cicerone fragment screen that builds a fresh flow fragment through create() and leaves the
 * given FragmentFactory unused.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class AddContractPointFlowScreen : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): AddContractPointFlowFragment = AddContractPointFlowFragment.create()
}

/*
 * A Cicerone fragment screen that keeps an address and an optional location and passes both to
 * AddContractPointFragment.create when the fragment is built; the FragmentFactory is not used.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.mibetec.base.utils.GeoLocation
import com.github.terrakok.cicerone.androidx.FragmentScreen

class AddContractPointScreen(private val address: String, private val location: GeoLocation?) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment = AddContractPointFragment.create(address, location)
}

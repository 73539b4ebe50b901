/*
 * Cicerone navigation screen that creates the payment page fragment, passing on the optional
 * amount and the analytics source unchanged.
 */
package com.zenberel.delivery.ui.top_up.payment_page

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.math.BigDecimal
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.model.analytics.events.TopUpEvents

class PaymentPageScreen(
    private val amount: BigDecimal?,
    private val source: TopUpEvents.Source,
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return PaymentPageFragment.newInstance(amount, source)
    }
}

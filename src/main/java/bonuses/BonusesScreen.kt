package bonuses

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment

/**
 * The bonuses screen; fromHint (opened from the referral hint) scrolls it to the referrer's bonus.
 */
class BonusesScreen(private val fromHint: Boolean) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment = BonusesFragment.newInstance(fromHint)
}

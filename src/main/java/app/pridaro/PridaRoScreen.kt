/*
 * Cicerone screen that creates PridaRoFragment with the given PridaRoEvents source; the
 * FragmentFactory argument is not used.
 */
package app.pridaro

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.profile.wallet.payout_history.view.PridaRoFragment
import ru.mibetec.model.analytics.events.PridaRoEvents

class PridaRoScreen(private val source: PridaRoEvents.Source) : FragmentScreen {

	override fun createFragment(factory: FragmentFactory): PridaRoFragment =
		PridaRoFragment.newInstance(source)
}

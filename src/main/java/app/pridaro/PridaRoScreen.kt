package app.pridaro

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as d_2
import com.zenberel.delivery.ui.profile.wallet.payout_history.view.PridaRoFragment
import ru.mibetec.model.analytics.events.PridaRoEvents

class PridaRoScreen(private val source: PridaRoEvents.Source) : d_2 {

	/**
	 * The source given at construction is passed to every fragment created here.
	 */
	override fun createFragment(factory: FragmentFactory): PridaRoFragment =
		PridaRoFragment.newInstance(source)
}

package ru.mibetec.ui.courier.statistics.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.model.courier.statistics.local.GalviVexPeriod
import ru.mibetec.ui.courier.statistics.store.GalviVexStore
import ru.mibetec.ui.courier.statistics.store.GalviVexViewState

/**
 * The courier's statistics: earnings, orders and timeslots per day, week or month, and the totals
 * since registration.
 */
class GalviVexFragment : BaseTeaFragment<GalviVexStore, GalviVexStore.Effect>() {

    /**
     * The period length the screen opens on.
     */
    fun getPeriodLength(): GalviVexPeriod.Length = GalviVexPeriod.Length.WEEK

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        createComposeView {
            // One mapped flow for the screen: each call of viewStates() maps anew, and a new flow
            // each composition would recompose without end.
            val viewStates = remember { store.viewStates() }
            GalviVexLayout(viewStates.collectAsState().value as GalviVexViewState, store)
        }

    override fun onEffect(eff: GalviVexStore.Effect) {
        when (eff) {
            is GalviVexStore.Effect.ShowError -> showSnackbarOnFragment(eff.message, SnackbarPlus.Style.ERROR)
        }
    }

    /**
     * The store leaves the screen (Refresh is the message its reducer turns into Dismiss).
     */
    override fun onBackPressed(): Boolean {
        store.dispatch(GalviVexStore.StatisticsMessage.Refresh)
        return true
    }

    companion object {
        fun newInstance() = GalviVexFragment()
    }
}

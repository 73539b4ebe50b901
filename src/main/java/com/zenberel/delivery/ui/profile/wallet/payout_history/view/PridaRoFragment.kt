/*
 * Hosts a Compose screen whose state comes from PridaRoViewModel, forwards each user action in
 * that screen to the view model, and turns the view model's message effects into snackbars. The
 * source value travels through the fragment arguments: newInstance writes it, and a small property
 * delegate reads it back on each access.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_history.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import com.zenberel.delivery.ui.profile.wallet.payout_history.viewmodel.PridaRoViewModel
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.model.analytics.events.PridaRoEvents

class PridaRoFragment :
    BaseMvvmFragment<PridaRoViewModel, PridaRoViewModel.Effect>() {

    /**
     * Each read goes to the arguments bundle under "source", so the fragment must be built through
     * newInstance, or requireArguments throws.
     */
    val source: PridaRoEvents.Source by SourceArgumentDelegate("source")

    companion object {
        // The "source" key here must stay equal to the key given to the delegate, because the
        // property reads it back from the same bundle.
        fun newInstance(source: PridaRoEvents.Source): PridaRoFragment {
            return PridaRoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("source", source)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createComposeView {
        // collectAsState recomposes the layout each time the view model publishes a new state; the
        // callbacks hold no logic and only call the view model.
        PridaRoLayout(
            state = viewModel.viewStates().collectAsState().value,
            closeHistoryClicked = { viewModel.onCloseHistoryClicked() },
            reloadHistoryClicked = { viewModel.onReloadHistoryClicked() },
            retryClicked = { viewModel.onRetryClicked() },
            itemClicked = { viewModel.onItemClicked(it) }
        )
    }

    override fun handleEffect(eff: PridaRoViewModel.Effect) {
        // ShowMessageEffect is the only effect handled here, so each new Effect type needs its own
        // branch.
        when (eff) {
            is PridaRoViewModel.Effect.ShowMessageEffect -> {
                showSnackbarOnFragment(message = eff.message,
                    style = eff.messageType,
                )
            }
        }
    }


    // MARK: - Serializable argument properties helper

    private class SourceArgumentDelegate(private val key: String) :
        ReadWriteProperty<Fragment, PridaRoEvents.Source> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): PridaRoEvents.Source {
            return readSource(thisRef, property)
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: PridaRoEvents.Source) {
            writeSource(thisRef, property, value)
        }

        fun readSource(thisRef: Fragment, property: KProperty<*>): PridaRoEvents.Source {
            // If the key is absent or holds another type, the cast throws instead of returning a
            // value.
            val value = thisRef.requireArguments().getSerializable(key)
            return value as PridaRoEvents.Source
        }

        /**
         * This accepts any Serializable, but setValue only passes a Source, so later reads can
         * cast it back.
         */
        fun writeSource(thisRef: Fragment, property: KProperty<*>, value: Serializable) {
            thisRef.requireArguments().putSerializable(key, value)
        }
    }
}

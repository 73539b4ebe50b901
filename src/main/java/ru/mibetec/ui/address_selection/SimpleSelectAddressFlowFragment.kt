/*
 * Hosts the address selection flow as a fragment with its own navigation container. The flow's
 * parameters are kept in the fragment arguments, and the result callback is handed over through
 * put. Its presenter, supplied by presenterProvider, reads both back to open the inner screens.
 * The view is only the inflated root of a trivial flow layout.
 */
package ru.mibetec.ui.address_selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.base.InstanceCacheOwner
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.shared.AddressSelectionMode

class SimpleSelectAddressFlowFragment : BaseMoxyFlowFragment<SimpleSelectAddressFlowPresenter>(),
    MvpView, InstanceCacheOwner {

    companion object {
        fun create(
            title: String,
            emptyQueryHint: String,
            initialSelectionMode: AddressSelectionMode,
            initialAddress: String,
            onAddressSelected: (address: String, location: GeoLocation?) -> Unit
        ) =
            SimpleSelectAddressFlowFragment().apply {
                arguments = Bundle().apply {
                    // The parameters travel as a Parcelable under the "parameters" key, so they
                    // stay in the arguments bundle across recreation. The lambda is not Parcelable
                    // and is passed through put instead.
                    putParcelable("parameters", SelectAddressFragment.Parameters(
                        title,
                        emptyQueryHint,
                        initialSelectionMode,
                        initialAddress
                    ))
                }
                put(onAddressSelected)
            }
    }

    val parameters by lazy {
        // Reads the key written in create. requireArguments throws when no arguments were set, and
        // the !! throws when the key is missing, so the fragment must be built through create.
        requireArguments().getParcelable<SelectAddressFragment.Parameters>("parameters")!!
    }
    /**
     * Container view id taken from this module's layout resources.
     */
    override val containerId: Int = R.id.container

    private val binding: TrivialFlowFragmentBinding by viewBinding(TrivialFlowFragmentBinding::inflate)

    override val presenter: SimpleSelectAddressFlowPresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
}

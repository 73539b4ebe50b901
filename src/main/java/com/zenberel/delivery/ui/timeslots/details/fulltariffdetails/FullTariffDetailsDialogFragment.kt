/*
 * Shows the tariff details as a list inside a bottom panel dialog that slides up on first
 * creation. The dialog dismisses itself once the panel finishes collapsing. Every close path
 * (tapping the outer container, the button, or back) only starts the collapse animation, and the
 * actual dismiss happens in the position callback when the panel reaches COLLAPSED. The details
 * come from the arguments bundle written by newInstance and are read again on each access.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.FullTariffDetailsFragmentBinding
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.viewholders.dottedAdapterDelegate
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.viewholders.headerDelegateAdapter
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.PresenterDialogFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.viewBinding

class FullTariffDetailsDialogFragment : PresenterDialogFragment<FullTariffDetailsView, FullTariffDetailsPresenter>(),
    FullTariffDetailsView {

    private val binding by viewBinding(FullTariffDetailsFragmentBinding::inflate)

    private val adapter = DelegatingAdapter(headerDelegateAdapter(), dottedAdapterDelegate())

    val details: FullTariffDetails
        get() {
            // Throws if the fragment was not built through newInstance, because the argument is
            // required.
            val parcelable = requireArguments().getParcelable<Parcelable>(detailsArg)
            checkNotNull(parcelable) { "arg '$detailsArg' should not be null" }
            return parcelable as FullTariffDetails
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter

        binding.bottomPanel.middlePositionEnabled = false

        // This callback is the single place where the dialog is dismissed, after any animated
        // collapse has ended.
        binding.bottomPanel.onPositionChangeAnimationEndedCallback = {
            if (it == BottomPanel.Position.COLLAPSED) {
                dismiss()
            }
        }

        binding.container.setOnClickListener(::onCloseClicked)
        binding.button.setOnClickListener(::onBackClicked)

        // On a fresh start the panel is snapped to collapsed without animation, then expanded
        // shortly afterwards so that it animates in. This step is skipped after recreation.
        if (savedInstanceState == null) {
            binding.bottomPanel.collapse(false)
            view.postDelayed(::expandPanelDelayed, 10)
        }
    }

    private fun onCloseClicked(view: View) {
        binding.bottomPanel.collapse(true)
    }

    private fun onBackClicked(view: View) {
        binding.bottomPanel.collapse(true)
    }

    private fun expandPanelDelayed() {
        // The delayed call can run after the fragment stops being resumed; in that case the expand
        // is dropped.
        if (!isResumed) {
            return
        }

        binding.bottomPanel.expand(true)
    }

    override fun onBackPressed(): Boolean {
        binding.bottomPanel.collapse(true)

        // Back is reported as handled, and closing is left to the collapse callback.
        return true
    }

    override fun showItems(items: List<*>) {
        // The presenter supplies header and dotted items, which the adapter's two delegates
        // render.
        adapter.setItems(items as List<ListItem>)
    }

    companion object {
        private const val detailsArg = "args.details"

        fun newInstance(details: FullTariffDetails): FullTariffDetailsDialogFragment {
            return FullTariffDetailsDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(detailsArg, details)
                }
            }
        }
    }
}

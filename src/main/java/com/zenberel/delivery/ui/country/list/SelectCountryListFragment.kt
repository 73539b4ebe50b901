/*
 * Fragment that shows the pickable countries as a vertical list. The Moxy presenter pushes
 * ready-made items through displayCountries into the adapter. A tap on an item is sent back to the
 * presenter's onCountrySelected. The view comes from a viewBinding delegate: onCreateView returns
 * its root, and onViewCreated sets the title, then attaches a LinearLayoutManager and the adapter.
 */
package com.zenberel.delivery.ui.country.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.databinding.SelectCountryListFragmentBinding
import com.zenberel.delivery.ui.country.list.items.country.CountryListItem
import moxy.ktx.moxyPresenter
import app.picker.CountryAdapter
import app.res.StringResourceIds
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding

class SelectCountryListFragment : BaseMoxyFragment<SelectCountryListPresenter>(),
    SelectCountryListView {

    companion object {
        fun newInstance(): SelectCountryListFragment {
            return SelectCountryListFragment()
        }
    }

    /**
     * moxyPresenter ties the presenter to Moxy's lifecycle, so one instance outlives configuration
     * changes; presenterProvider comes from the base class.
     */
    override val presenter: SelectCountryListPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * The lambda reads presenter only when an item is clicked, so creating the adapter with the
     * fragment does not force the presenter delegate early.
     */
    private var adapter = CountryAdapter { presenter.onCountrySelected(it) }

    private val binding by viewBinding(SelectCountryListFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle(StringResourceIds.select_country_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    /**
     * Replaces the adapter's contents with the full list each call rather than applying
     * incremental changes.
     */
    override fun displayCountries(countries: List<CountryListItem>) {
        adapter.submitItems(countries)
    }
}

/*
 * Lists every Country value in a recycler, sorted by its English name, and opens a currency input
 * screen for the tapped country. The adapter callback receives the tapped row item and hands its
 * country to openCurrencyInput, which pushes a TestCurrencyInputFragment through the router.
 */
package com.zenberel.delivery.ui.test_utils.currency_input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.databinding.TestCountrySelectionFragmentBinding
import com.zenberel.delivery.ui.country.list.items.country.CountryListItem
import app.picker.CountryAdapter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class TestCountrySelectionFragment : BaseFragment() {
    private val binding by viewBinding(TestCountrySelectionFragmentBinding::inflate)
    override fun getScreen(): Screen = OtherScreen

    private val adapter = CountryAdapter {
        openCurrencyInput(it.country)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the viewBinding delegate, so the passed inflater and container are
        // not used here.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle("Test currency input")

        // Sorting uses the English name while rows show the local name, so the visible order need
        // not be alphabetical in the displayed text. No row starts selected.
        adapter.submitItems(
            Country.values()
                .sortedBy { it.countryNameEnglish }
                .map { CountryListItem(
                    imageResource = 0,
                    name = it.countryNameLocal,
                    selected = false,
                    country = it
                ) }

        )

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    private fun openCurrencyInput(country: Country) {
        // The country goes into the new fragment's arguments through newInstance, which is where
        // that screen later reads it.
        router.navigate(TestCurrencyInputFragment.newInstance(country))
    }

    companion object {
        fun newInstance() = TestCountrySelectionFragment()
    }
}

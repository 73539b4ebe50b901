/*
 * Shows a currency input field formatted for one country, plus three buttons that fill the field
 * with preset amounts. newInstance stores the country as a serializable argument, and the country
 * property reads it lazily on first use, so the fragment must be created through newInstance. Each
 * preset button and the field's CurrencyTextWatcher get their own formatter built from the same
 * country and its default language. Amounts reported by the watcher are only logged under the
 * "Currency" tag.
 */
package com.zenberel.delivery.ui.test_utils.currency_input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.zenberel.delivery.databinding.TestCurrencyInputFragmentBinding
import app.currencyformat.CurrencyTextWatcher
import currencyformat.CurrencyUtilsFactory
import java.math.BigDecimal
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class TestCurrencyInputFragment : BaseFragment() {
    private val binding by viewBinding(TestCurrencyInputFragmentBinding::inflate)
    override fun getScreen(): Screen = OtherScreen

    /**
     * Read once and then cached. It throws if the arguments are missing or hold no Country under
     * ARG_COUNTRY.
     */
    val country by lazy { requireArguments().getSerializable(ARG_COUNTRY) as Country }

    private fun setupPredefinedAmount(button: Button, amount: BigDecimal) {
        // The formatted text is computed once during setup, so each click writes the same fixed
        // string into the field rather than reformatting it.
        val formattedAmount = CurrencyUtilsFactory(country, country.defaultLanguage).create().formatWithCurrency(amount)
        button.text = formattedAmount
        button.setOnClickListener {
            binding.inputField.setText(formattedAmount)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle("Test currency input")

        // The amounts are passed as strings, so BigDecimal keeps their exact scale: "1000000.00"
        // keeps two decimals, while "100.1" keeps one.
        setupPredefinedAmount(binding.predefinedAmount, BigDecimal("1234.56"))
        setupPredefinedAmount(binding.predefinedAmount2, BigDecimal("1000000.00"))
        setupPredefinedAmount(binding.predefinedAmount3, BigDecimal("100.1"))
        
        val currencyUtils = CurrencyUtilsFactory(country, country.defaultLanguage).create()
        // The watcher's formatter is built separately from the button formatters but uses the same
        // country and language.
        binding.inputField.textWatcher = CurrencyTextWatcher(
            currencyUtils = currencyUtils,
            onAmountChanged = {
                Log.logAssertTagged("Currency", "On amount entered: $it")
            }
        )
    }

    companion object {
        private const val ARG_COUNTRY = "country"

        fun newInstance(country: Country): TestCurrencyInputFragment {
            return TestCurrencyInputFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_COUNTRY, country)
                }
            }
        }
    }
}

/*
 * Renders the top-up parameters screen, with an email field, a row of preset amount buttons, a
 * manual amount field and a submit button that swaps with a progress indicator. Every user input
 * goes to the Moxy presenter through setEmail, setAmount, setAmountOrZero and
 * onSubmitButtonClicked. The presenter drives the screen back through the TopUpParametersView
 * callbacks, which toggle sections, rebuild or highlight amount buttons, show error alerts and
 * show or hide the keyboard. The source given to newInstance travels in the arguments bundle and
 * is read by the presentation module when it builds the presenter.
 */
package com.zenberel.delivery.ui.top_up.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.TopUpParametersFragmentBinding
import app.currencyformat.CurrencyTextWatcher
import io.intercom.android.sdk.utilities.KeyboardUtils
import java.math.BigDecimal
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import res.LayoutResourceIds
import app.res.StringResourceIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.showKeyboard
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class TopUpParametersFragment : BaseMoxyFragment<TopUpParametersPresenter>(), TopUpParametersView {

    companion object {
        /**
         * Stores the source under the "source" key, and the source property reads that same key,
         * so the two must stay in step.
         */
        fun newInstance(source: TopUpEvents.Source): TopUpParametersFragment {
            val bundle = Bundle()
            val fragment = TopUpParametersFragment()

            bundle.putSerializable("source", source)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Lazy, so the arguments are read only on first access; the cast fails if the fragment was not
     * created through newInstance and the key is absent.
     */
    val source: TopUpEvents.Source by lazy {
        requireArguments().getSerializable("source") as TopUpEvents.Source
    }

    override val presenter: TopUpParametersPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override fun getScreen(): Screen = OtherScreen.INSTANCE

    private val binding by viewBinding(TopUpParametersFragmentBinding::inflate)

    @Inject
    lateinit var currencyFormatter: CurrencyFormatUtils

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Pushes the field's current text on every start, so the presenter gets the email even if
        // no change event reached it.
        presenter.setEmail(binding.firstField.getText().toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            activityBar.setTitle(StringResourceIds.topUpTitle)
            submitButton.setOnClickListener {
                presenter.onSubmitButtonClicked()
            }

            firstField.addAfterTextChangedListener {
                presenter.setEmail(it.toString())
            }
            // The watcher is built with the injected formatter, and its callback forwards the
            // parsed value to setAmountOrZero on each edit.
            topUpManualAmountField.addTextWatcher(
                CurrencyTextWatcher(currencyFormatter) {
                    presenter.setAmountOrZero(it)
                }
            )

            // Starts idle, with the submit button shown and the progress hidden, the same state
            // that hideSubmitProgress restores.
            submitButton.visibility = View.VISIBLE
            progress.visibility = View.GONE
        }
    }

    override fun displayEmailInput() {
        binding.contentContainer.visibility = View.VISIBLE
    }

    override fun hideEmailInput() {
        binding.contentContainer.visibility = View.GONE
    }

    override fun displayAmountOptions(options: List<TopUpOption>) {
        binding.rowContainer.visibility = View.VISIBLE

        val layoutInflater = LayoutInflater.from(context)

        // Removes earlier buttons first, so repeated calls replace the row instead of appending to
        // it.
        binding.chipsLayout.removeAllViews()

        // Each option is inflated without attaching so it can be configured, then added; the
        // layout root must be a TopUpAmountView or the cast throws.
        options.forEach { option ->
            layoutInflater.inflate(
                LayoutResourceIds.topUpAmountView,
                binding.chipsLayout,
                false
            ).let { it as TopUpAmountView }.also {
                it.option = option
                it.setOnClickListener {
                    // Tapping sends the option's exact amount; the highlight changes only when the
                    // presenter later calls selectAmount.
                    presenter.setAmount(option.amount)
                }
            }.let {
                binding.chipsLayout.addView(it)
            }
        }
    }

    override fun hideAmountOptions() {
        binding.rowContainer.visibility = View.GONE
    }

    override fun displayManualAmount(amount: String) {
        binding.topUpManualAmountField.setText(amount)
        binding.topUpManualAmountField.moveCursorToEnd()
    }

    /**
     * Marks as selected the button whose amount equals the given one and clears all others; ==
     * uses BigDecimal equality, which also compares scale, so 100 and 100.00 do not match.
     */
    override fun selectAmount(amount: BigDecimal?) {
        binding.chipsLayout.apply {
            (0 until childCount).forEach {
                // Every child is cast to TopUpAmountView, which holds because displayAmountOptions
                // adds only those.
                val view = getChildAt(it) as TopUpAmountView
                view.isSelected = view.option.amount == amount
            }
        }
    }

    override fun displayEmailError(errorMessage: String) {
        showAlertWithAllCallbacks(
            title = getString(StringResourceIds.errorTitle),
            message = errorMessage
        )
    }

    override fun displayManualAmountError(message: String) {
        showAlertWithAllCallbacks(
            title = getString(StringResourceIds.errorTitle),
            message = message
        )
    }

    override fun displaySubmitError(errorMessage: String) {
        showAlertWithAllCallbacks(
            title = getString(StringResourceIds.errorTitle),
            message = errorMessage
        )
    }

    override fun displaySubmitProgress() {
        binding.apply {
            // Blocks header touches while submitting; hideSubmitProgress must undo each change
            // made here.
            headerView.blockTouches = true
            submitButton.visibility = View.GONE
            progress.visibility = View.VISIBLE
        }
    }

    override fun hideKeyboard() {
        binding.topUpManualAmountField.hideKeyboard()
    }

    override fun hideSubmitProgress() {
        binding.apply {
            headerView.blockTouches = false
            submitButton.visibility = View.VISIBLE
            progress.visibility = View.GONE
        }
    }

    /**
     * Hides the keyboard before the base class handles back, so it does not stay open after
     * leaving.
     */
    override fun onBackPressed(): Boolean {
        KeyboardUtils.hideKeyboard(requireView())
        return super.onBackPressed()
    }

    override fun showKeyboard() {
        binding.topUpManualAmountField.showKeyboard()
    }
}

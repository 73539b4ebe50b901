/*
 * Shows the user's own promo code with reward text, lets them copy it by long press or share it
 * through a chooser, and lets them enter someone else's code and submit it. The fragment only
 * forwards clicks and text changes to PromoCodePresenter and applies the view calls it receives.
 * The presenter is attached in onStart and detached in onStop, so view updates can only arrive
 * while the fragment is started.
 */
package com.zenberel.delivery.ui.profile.promo_code

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import databinding.PromoCodeFragmentBinding
import io.intercom.android.sdk.utilities.KeyboardUtils
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.TextChangeWatcher
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.ProfileReferralScreen
import ru.mibetec.model.analytics.screens.Screen

class PromoCodeFragment : BaseFragment(), PromoCodeView {

    /**
     * The delegate holds the inflated PromoCodeFragmentBinding; `binding` reads through it, so
     * views are reached only via this property.
     */
    private val bindingDelegate = viewBinding(PromoCodeFragmentBinding::inflate)
    private val binding by bindingDelegate

    override fun getScreen(): Screen = ProfileReferralScreen.INSTANCE

    /**
     * Has no initializer here, so it must be assigned before onViewCreated runs, because the
     * listeners and onStart call it.
     */
    lateinit var presenter: PromoCodePresenter

    /**
     * Returns the binding's root instead of inflating with the passed inflater and container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning true consumes the long press, so no ordinary click handling follows the copy.
        binding.subtitleView.setOnLongClickListener {
            presenter.copyPromoCode()
            true
        }
        binding.leftButton.setOnClickListener {
            presenter.sharePromoCode()
        }
        // Every text change reaches the presenter, which stores the current input and clears any
        // shown submit result.
        binding.inputField.addTextChangedListener(
            TextChangeWatcher { text ->
                presenter.onPromoCodeChanged(text)
            }
        )
        binding.rightButton.setOnClickListener {
            presenter.submitPromoCode()
        }
    }

    override fun onStart() {
        super.onStart()
        // Pairs with detachView in onStop, so each start/stop cycle re-renders the promo info from
        // the presenter.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen records the open event again.
        presenter.trackScreenOpened()
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideKeyboard(view)
    }

    override fun showMessage(screenName: String) {
        binding.activityBar.setTitle(screenName)
    }

    override fun showDetails(
        title: String,
        description: String,
        promoCode: String
    ) {
        with(binding) {
            valueView.text = title
            labelView.text = description
            subtitleView.text = promoCode
            // The details panel becomes visible only once a non-blank promo code is available;
            // showProgress hides it again.
            firstPanel.visibility = View.VISIBLE
        }
    }

    override fun showHint(messageToShare: String) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, messageToShare)
            type = "text/plain"
        }
        // A null chooser title leaves the system chooser's default heading.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    override fun showKeyboard() {
        // Resets the input to its neutral look, re-enables submit and hides the hint, clearing a
        // previous error or success state.
        binding.inputField.setBackgroundResource(DrawableIds.inputBackgroundDefault)
        binding.rightButton.isEnabled = true
        binding.hintView.visibility = View.GONE
    }

    override fun showProgress() {
        binding.firstPanel.visibility = View.GONE
    }

    override fun hideProgress() {
        // Called after the code is copied to show the success snackbar.
        showSnackbarOnFragment(getString(StringResourceIds.promoCodeCopied), SnackbarPlus.Style.SUCCESS)
    }

    override fun showError(message: String) {
        binding.inputField.setBackgroundResource(DrawableIds.inputBackgroundError)
        binding.hintView.visibility = View.VISIBLE
        binding.hintView.text = message
        binding.hintView.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.errorText))
    }

    override fun clearInput() {
        with(binding) {
            // While a submit request runs, the spinner takes the button's place; showSuccess swaps
            // them back.
            rightButton.visibility = View.INVISIBLE
            progress.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the activation message in green and disables submit until the input changes.
     */
    override fun showTitle(message: String) {
        KeyboardUtils.hideKeyboard(view)
        with(binding) {
            inputField.setBackgroundResource(DrawableIds.inputBackgroundSuccess)
            rightButton.isEnabled = false
            hintView.visibility = View.VISIBLE
            hintView.text = message
            hintView.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.successText))
        }
    }

    override fun showSuccess() {
        with(binding) {
            rightButton.visibility = View.VISIBLE
            progress.visibility = View.GONE
        }
    }

    companion object {
        fun create() = PromoCodeFragment()
    }
}

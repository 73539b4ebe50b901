/*
 * Shows the promo code block of a registration step: the fragment forwards every text change to
 * the presenter, and the presenter drives the description, hint, current text, status message,
 * status colour and progress bar back through the view methods.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenberel.delivery.databinding.RegistrationV2PromoCodeFragmentBinding
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.TextChangeWatcher
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.viewBinding

class RegistrationV2PromoCodeFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2PromoCodePresenter>(),
    RegistrationV2PromoCodeView {

    private val presenterDelegate = moxyPresenter { presenterProvider.get() }

    private val bindingDelegate = viewBinding(RegistrationV2PromoCodeFragmentBinding::inflate)

    private val binding: RegistrationV2PromoCodeFragmentBinding by bindingDelegate

    override val presenter: RegistrationV2PromoCodePresenter by presenterDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editText.tag = RegistrationParam.PROMO_CODE.paramName

        // The presenter ignores text equal to the stored code, so when setPromoCodeText writes the
        // stored code back into the field, the echoed change does not restart validation.
        binding.editText.addTextChangedListener(TextChangeWatcher { s ->
            presenter.onPromoCodeChanged(s)
        })
    }

    override fun setPromoCodeDescription(description: String) {
        binding.promoCodeDescription.setHtmlText(description)
    }

    override fun setPromoCodeHint(hint: String) {
        binding.inputLayout.hint = hint
    }

    override fun setPromoCodeText(promoCode: String) {
        binding.editText.setText(promoCode, TextView.BufferType.NORMAL)
    }

    override fun setVerificationStatusText(text: String) {
        binding.errorText.text = text
    }

    /**
     * colorRes is a colour resource id resolved against the fragment's context; requireContext
     * throws if the fragment is not attached.
     */
    override fun setVerificationStatusColor(colorRes: Int) {
        binding.errorText.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    /**
     * The presenter calls exactly one of these two on each status update and shows the bar only
     * while a check is in progress.
     */
    override fun hideVerificationProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showVerificationProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }
}

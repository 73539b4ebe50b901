/*
 * Shows the suggested country as a title with an inline flag image, plus a subtitle and
 * next-button text, and forwards taps to its presenter. The Moxy presenter drives it through the
 * view interface: it toggles the next button and its progress indicator, and it calls
 * showSuggestedCountryText to build the title. Every string comes from resources localized to the
 * country's default language, not the device locale, so the screen reads in that country's
 * language.
 */
package com.zenberel.delivery.ui.country.root

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.SelectCountryRootFragmentBinding
import flags.getFlagResId
import moxy.ktx.MoxyKtxDelegate
import app.res.StringResourceIds
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.getDrawableCompat
import ru.mibetec.base.utils.getLocalizedResources
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class SelectCountryRootFragment : BaseMoxyFragment<SelectCountryRootPresenter>(), SelectCountryRootView {

    companion object {
        fun newInstance(): SelectCountryRootFragment = SelectCountryRootFragment()
    }

    /**
     * The presenter is keyed by class name so Moxy can hand back the same instance after the view
     * is recreated, and it is created by the injected provider.
     */
    override val presenter: SelectCountryRootPresenter by MoxyKtxDelegate(
        mvpDelegate,
        SelectCountryRootPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    private val binding by viewBinding(SelectCountryRootFragmentBinding::inflate)

    override fun setNextStepButtonVisible(visible: Boolean) {
        binding.nextStepButton.setVisibleOrInvisible(visible)
    }

    override fun setNextStepProgressVisible(visible: Boolean) {
        binding.nextStepProgress.setVisibleOrInvisible(visible)
    }

    override fun showSuggestedCountryText(country: Country) {
        val resources = requireActivity().getLocalizedResources(country.defaultLanguage.systemLocale)
        val countryName = country.countryNameLocal
        // The literal {flag} token is passed as the first format argument so it appears in the
        // title; it is later found and covered by the flag image.
        val countryString = resources.getString(
            StringResourceIds.selectCountryTitle,
            "{flag}",
            countryName
        )
        val text = SpannableStringBuilder(countryString)

        //flag
        val flagDrawable = requireContext().getDrawableCompat(country.getFlagResId())!!
        // Scales the flag to three quarters of its intrinsic size, dividing first: a 64x48
        // drawable becomes 48x36, and a width of 10 becomes 6.
        flagDrawable.setBounds(
            0, 0,
            flagDrawable.intrinsicWidth / 4 * 3, flagDrawable.intrinsicHeight / 4 * 3
        )
        val placeholderPosition = countryString.indexOf("{flag}")
        // If the localized title has no token, it is shown without a flag.
        if (placeholderPosition != -1) {
            text.setSpan(
                ImageSpan(flagDrawable, ImageSpan.ALIGN_BASELINE),
                placeholderPosition,
                placeholderPosition + "{flag}".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.subtitleText.text = resources.getString(StringResourceIds.selectCountrySubtitle)
        binding.titleText.text = text

        // The footer stays hidden until a country has been rendered.
        binding.footerLayout.visibility = View.VISIBLE
        binding.nextStepButton.text = resources.getString(StringResourceIds.selectCountryNextButton)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The footer works as the back control, and the presenter ignores it while a language
            // refresh is pending.
            footerLayout.setOnClickListener { presenter.onBackPressed() }
            nextStepButton.setOnClickListener { presenter.onNextPressed() }
        }
    }
}

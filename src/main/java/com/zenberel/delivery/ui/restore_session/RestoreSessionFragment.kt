package com.zenberel.delivery.ui.restore_session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.RestoreSessionFragmentBinding
import java.util.Locale
import moxy.ktx.moxyPresenter
import app.res.StringResourceIds
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.getLocalizedResources
import ru.mibetec.base.utils.viewBinding

class RestoreSessionFragment : BaseMoxyFragment<RestoreSessionPresenter>(), RestoreSessionView {

    companion object {
        fun newInstance(): RestoreSessionFragment {
            return RestoreSessionFragment()
        }
    }

    private val binding by viewBinding(RestoreSessionFragmentBinding::inflate)

    override val presenter: RestoreSessionPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Returns the default-resources text. If a locale is given and its translation differs, the
     * localized text is added on a second line. A null locale yields the default text alone.
     */
    private fun buildLocalizedText(locale: Locale?, stringRes: Int): String {
        val defaultResources = resources
        val localizedResources = if (locale != null) {
            requireContext().getLocalizedResources(locale)
        } else {
            defaultResources
        }

        val text1 = defaultResources.getString(stringRes)
        val text2 = localizedResources.getString(stringRes)
        return if (text1 != text2) {
            "$text1\n$text2"
        } else {
            text1
        }
    }

    /**
     * Mirror of showLoadingInterface: the buttons and group are shown and progress is hidden. Any
     * view added to one state must be toggled in the other too.
     */
    override fun showErrorInterface(locale: Locale?) {
        binding.progress.visibility = View.GONE
        binding.secondaryButton.visibility = View.VISIBLE
        binding.primaryButton.visibility = View.VISIBLE
        binding.secondaryButton.text = buildLocalizedText(locale, StringResourceIds.retryButtonText)
        binding.primaryButton.text = buildLocalizedText(locale, StringResourceIds.skipButtonText)
        binding.group.visibility = View.VISIBLE
        binding.label.text = buildLocalizedText(locale, StringResourceIds.errorText)
    }

    override fun showLoadingInterface(locale: Locale?) {
        binding.progress.visibility = View.VISIBLE
        binding.progress.text = buildLocalizedText(locale, StringResourceIds.loadingText)
        binding.secondaryButton.visibility = View.GONE
        binding.primaryButton.visibility = View.GONE
        binding.group.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // secondaryButton carries the retry text and triggers restoreSession. primaryButton
        // carries the skip text and triggers onSkipRestore.
        binding.secondaryButton.setOnClickListener(this::onPrimaryClicked)
        binding.primaryButton.setOnClickListener(this::onSecondaryClicked)
    }

    private fun onPrimaryClicked(view: View) {
        presenter.restoreSession()
    }

    private fun onSecondaryClicked(view: View) {
        presenter.onSkipRestore()
    }
}

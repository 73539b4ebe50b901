/*
 * Shows a list of languages and forwards every user action (item click, toolbar or system back,
 * confirm) to the presenter, which in turn drives the screen through the view setters below. Each
 * piece of text the presenter asks for is looked up in the resources of the given language's
 * systemLocale, so the screen can be shown in a language other than the app's current one. The
 * preselected language travels in the fragment arguments under the key "initialLanguage".
 */
package com.zenberel.delivery.ui.country.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.databinding.SelectLanguageFragmentBinding
import com.zenberel.delivery.ui.country.language.items.language.LanguageViewItem
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import moxy.ktx.moxyPresenter
import app.picker.LanguageAdapter
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.getLocalizedResources
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withSerializableArgument
import strings.R

class SelectLanguageFragment : BaseMoxyFragment<SelectLanguagePresenter>(), SelectLanguageView {

    companion object {

        fun newInstance(language: Language?): SelectLanguageFragment {
            // The argument key must match the one read and written by initialLanguage, or the
            // property will read back null.
            return SelectLanguageFragment().withSerializableArgument("initialLanguage", language) as SelectLanguageFragment
        }
    }

    override val presenter: SelectLanguagePresenter by moxyPresenter {
        presenterProvider.get()
    }

    // Reads and writes the initial language in the fragment arguments
    val initialLanguage: Language? by object : ReadWriteProperty<Fragment, Language?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Language? {
            // This throws if the fragment has no arguments, so create it through newInstance. A
            // null language (nothing preselected) reads back as null.
            return thisRef.requireArguments().getSerializable("initialLanguage") as Language?
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Language?) {
            // Like getValue, this throws if the fragment was created without arguments.
            thisRef.requireArguments().putSerializable("initialLanguage", value)
        }
    }

    /**
     * Created together with the fragment rather than the view, so the same adapter and its items
     * are reattached to the new RecyclerView in onViewCreated after the view is recreated.
     */
    private var languageAdapter = LanguageAdapter { presenter.onLanguageClicked(it) }
    private val binding by viewBinding(SelectLanguageFragmentBinding::inflate)

    override fun onBackPressed(): Boolean {
        // System back and the toolbar back button both end in presenter.onBackClicked, so back
        // behaviour is defined in one place.
        presenter.onBackClicked()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        // The return type is narrowed to the root type of the binding.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setCustomOnBackButtonClickListener { presenter.onBackClicked() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = languageAdapter
        binding.confirmButton.setOnClickListener { presenter.onConfirmClicked() }
    }

    override fun setScreenTitle(language: Language) {
        // The title comes from the resources for the passed language's locale, not the activity's
        // current locale, so it follows the language given by the presenter.
        binding.activityBar.setTitle(requireActivity().getLocalizedResources(language.systemLocale).getString(R.string.orderform_country_selector_title))
    }

    override fun setConfirmButtonVisible(visible: Boolean) {
        binding.confirmButton.setVisibleOrInvisible(visible)
    }

    override fun setConfirmProgressVisible(visible: Boolean) {
        binding.confirmProgress.setVisibleOrInvisible(visible)
    }

    override fun setConfirmButtonTitle(language: Language) {
        binding.confirmButton.text = requireActivity().getLocalizedResources(language.systemLocale).getString(R.string.common_confirm)
    }

    override fun setConfirmButtonEnabled(enabled: Boolean) {
        binding.confirmButton.isEnabled = enabled
    }

    override fun displayLanguages(languages: List<LanguageViewItem>) {
        // Passes the presenter's items straight to the adapter, which owns the list shown on
        // screen.
        languageAdapter.submitItems(languages)
    }

    override fun showError(language: Language) {
        // The error text is localized with the passed language's locale, the same way as the title
        // and the confirm button.
        SnackbarPlus.show(
            binding.root,
            SnackbarPlus.Style.ERROR,
            requireActivity().getLocalizedResources(language.systemLocale).getString(R.string.orderform_country_selector_error_description)
        )
    }
}

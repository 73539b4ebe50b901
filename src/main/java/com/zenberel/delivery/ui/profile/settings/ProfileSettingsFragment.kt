/*
 * Renders the profile settings screen as a list of section rows, a support contact row and a
 * logout button, all driven by an injected presenter. The presenter is attached in onStart and
 * detached in onStop. While attached, it calls back through the view methods to fill the adapter
 * or open other activities. An optional focused section tag arrives through the arguments or saved
 * state and is passed to the presenter once, on the first start after creation. The adapter picks
 * a holder by view type, and each holder sends clicks through a lambda to the presenter or to a
 * call intent.
 */
package com.zenberel.delivery.ui.profile.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringResourceIds
import app.ui.binding.ButtonPanelBinding
import app.ui.binding.ContactBinding
import app.ui.binding.OrderPanelBinding
import com.zenberel.delivery.databinding.ProfileSettingsFragmentBinding
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageActivity
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormActivity
import com.zenberel.delivery.ui.profile.settings.editsections.EditSectionsActivity
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import com.zenberel.utils.startCallIntent
import javax.inject.Inject
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen
import ui.list.ItemListAdapter

class ProfileSettingsFragment : BaseFragment(), ProfileSettingsView {

    companion object {
        /**
         * The same key is used for the creation arguments and for the saved instance state, so
         * onCreate can read the tag from either bundle.
         */
        private const val sectionFocusedTag = "sections.focused.tag"

        /**
         * A null tag leaves the arguments bundle empty, so onCreate reads null and no section is
         * selected on start.
         */
        fun newInstance(focusedSectionTag: String?) = ProfileSettingsFragment().apply {
            arguments = Bundle().apply {
                focusedSectionTag?.let { putString(sectionFocusedTag, it) }
            }
        }
    }

    @Inject
    lateinit var presenter: ProfileSettingsPresenter

    /**
     * Set in onCreate and cleared the first time onStart hands it to the presenter.
     */
    private var focusedSectionTag: String? = null
    private var pendingItems = ArrayList<Any>()
    // Actions deferred until the fragment is started
    private val pendingActions = ArrayList<() -> Unit>()
    private val binding by viewBinding(ProfileSettingsFragmentBinding::inflate)
    /**
     * The lambdas read the lateinit presenter only when a row is clicked, so it only has to be
     * injected by then.
     */
    private val adapter = SettingsAdapter(
        onSectionPressed = { presenter.onSectionClicked(it) },
        onSupportPressed = { requireActivity().startCallIntent(it) },
        onLogoutPressed = {
            presenter.showLogoutConfirmation()
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments. For example, a fragment opened with tag "x" clears
        // it in onStart, and onSaveInstanceState then stores null. After recreation onCreate reads
        // that null, not the "x" still held in the arguments, so the section is not reopened.
        focusedSectionTag = if (savedInstanceState != null) {
            savedInstanceState.getString(sectionFocusedTag)
        } else {
            arguments?.getString(sectionFocusedTag)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pendingItems.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(sectionFocusedTag, focusedSectionTag)
    }

    override fun onStart() {
        super.onStart()
        // Attaching comes first, so the presenter already has a view when the tag is selected.
        presenter.attachView(this)
        focusedSectionTag?.let {
            presenter.selectSectionByTag(it)
            // Clearing the tag stops later onStart calls, such as on return from the opened
            // editor, from selecting the section again.
            focusedSectionTag = null
        }
        // Each deferred action runs once and the list is then emptied.
        pendingActions.forEach {
            it()
        }
        pendingActions.clear()
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun getScreen(): Screen = AnalyticsScreens.profileSettings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.activityBar.setTitle(StringResourceIds.profileSettingsTitle)
        binding.list.adapter = adapter
    }

    /**
     * The list is untyped, and any element that is not a ListItem is dropped without notice.
     */
    override fun showSections(items: List<*>) {
        adapter.setItems(items.filterIsInstance<ListItem>())
    }

    override fun showSection(section: ProfileSettingsSection) {
        EditSectionsActivity.start(requireContext(), section)
    }

    override fun showEmptyState() {
        requireActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        UnauthorizedActivity.launch(requireActivity())
    }

    /**
     * Only the positive option has a callback, which asks the presenter to log out. The negative
     * option carries none.
     */
    override fun showProfileInfo(title: String, message: String, positiveButton: String, negativeButton: String) {
        showAlertWithAllCallbacks(
            icon = AlertIcon.ErrorIcon,
            title = title,
            message = message,
            positiveOption = AlertOption(positiveButton, AlertOption.OptionStyle.FilledOptionStyle) { presenter.logout() },
            negativeOption = AlertOption(negativeButton, AlertOption.OptionStyle.OutlinedOptionStyle)
        )
    }

    override fun showError() {
        ChangeLanguageActivity.start(requireContext())
    }

    override fun hideError() {
        Intent(requireContext(), GoodsAndServicesTaxFormActivity::class.java).startIntent()
    }

    private class SettingsAdapter(
        private val onSectionPressed: (ProfileSettingsSection) -> Unit,
        private val onSupportPressed: (PhoneNumber) -> Unit,
        private val onLogoutPressed: () -> Unit
    ) : ItemListAdapter() {

        /**
         * A view type that matches none of the three row resources yields null.
         */
        override fun createHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder? {
            return when (viewType) {
                ResourceIds.sectionItem -> SectionHolder(parent, onSectionPressed)
                ResourceIds.supportItem -> SupportHolder(parent, onSupportPressed)
                ResourceIds.logoutItem -> LogoutHolder(parent, onLogoutPressed)
                else -> null
            }
        }
    }

    private class SectionHolder(
        parent: ViewGroup,
        private val onSectionPressed: (ProfileSettingsSection) -> Unit
    ) : AdapterViewHolder(parent, ResourceIds2.sectionItemLayout), View.OnClickListener {

        /**
         * The bound item is kept so the click handler can reach its section.
         */
        private var item: ProfileSettingsItem? = null
        private val binding by lazy { OrderPanelBinding.bind(itemView) }

        /**
         * The cast throws if the sectionItem view type is paired with an item that is not a
         * ProfileSettingsItem.
         */
        override fun bind(listItem: ListItem) = bindSection(listItem as ProfileSettingsItem)

        fun bindSection(item: ProfileSettingsItem) {
            this.item = item

            // A section carries no icon: its layoutType is the editor's layout, not a drawable.
            binding.icon.setVisibleOrGone(false)
            binding.titleText.setText(item.section.titleResId)
            // The holder itself is the listener, and it reads whichever item was bound last.
            itemView.setOnClickListener(this)
            // Each branch sets the visibility of both the subtitle and the included panel, because
            // a recycled holder would otherwise keep the visibility from its previous item. Hint
            // shows the subtitle, Alert shows the panel, and any other value hides both.
            when (item.text) {
                is ProfileSettingsItem.ProfileSettingsItemText.Hint -> {
                    binding.includedPanel.root.setVisibleOrGone(false)
                    binding.subtitleText.setVisibleOrGone(true)
                    binding.subtitleText.setText(item.text.text)
                }
                is ProfileSettingsItem.ProfileSettingsItemText.Alert -> {
                    binding.subtitleText.setVisibleOrGone(false)
                    binding.includedPanel.root.setVisibleOrGone(true)
                    binding.includedPanel.text.setText(item.text.text)
                }
                else -> {
                    binding.includedPanel.root.setVisibleOrGone(false)
                    binding.subtitleText.setVisibleOrGone(false)
                }
            }
        }

        override fun onClick(v: View?) {
            // A click before any bind finds no item and is ignored.
            item?.let {
                onSectionPressed(it.section)
            }
        }
    }

    private class SupportHolder(
        parent: ViewGroup,
        private val onSupportPressed: (PhoneNumber) -> Unit
    ) : AdapterViewHolder(parent, ResourceIds2.supportItemLayout), View.OnClickListener {

        private var item: PhoneNumberItem? = null
        private val binding by lazy { ContactBinding.bind(itemView) }

        override fun bind(listItem: ListItem) = bindSupport(listItem as PhoneNumberItem)

        fun bindSupport(item: PhoneNumberItem) {
            this.item = item

            // The click listener is attached only here, after item has been assigned.
            binding.contactView.setContactInfo(item.number)
            binding.contactView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The non-null assertion holds because the listener exists only once bindSupport has
            // set item. The raw number is wrapped as PhoneNumber.Direct before it is forwarded.
            onSupportPressed(PhoneNumber.Direct(item!!.number))
        }
    }

    private class LogoutHolder(
        parent: ViewGroup,
        private val onLogoutPressed: () -> Unit
    ) : AdapterViewHolder(parent, ResourceIds2.logoutItemLayout) {

        private val binding by lazy { ButtonPanelBinding.bind(itemView) }

        override fun bind(listItem: ListItem) = bindLogout(listItem as ProfileSettingsAdapter)

        fun bindLogout(item: ProfileSettingsAdapter) {
            // The bound item's content is not read. Each bind only attaches a listener that
            // triggers the logout callback.
            binding.button.setOnClickListener {
                onLogoutPressed()
            }
        }
    }
}

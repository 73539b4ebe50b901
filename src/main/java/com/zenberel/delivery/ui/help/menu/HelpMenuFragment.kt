/*
 * Shows a help list built from a HelpType argument and forwards taps and pull-to-refresh to the
 * presenter. HelpAdapter item callbacks go to the presenter, which then calls the view methods
 * here to set the title, fill the list, toggle the refresh spinner and the text above the list, or
 * open other screens and alerts. Logout runs only after the user confirms it in an alert.
 */
package com.zenberel.delivery.ui.help.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.StringResourceIds
import databinding.HelpFragmentBinding
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.about.AboutActivity
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageActivity
import com.zenberel.delivery.ui.help.article.HelpInstructionFragment
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.messages.NewMessageActivity
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsActivity
import com.zenberel.delivery.ui.test_utils.TestUtilsActivity
import adapters.HelpAdapter
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.TrackedPresenterActivity
import ru.mibetec.base.utils.FileHelper
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withSerializableArgument
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.Logout
import ru.mibetec.model.analytics.screens.HelpScreen
import ru.mibetec.model.analytics.screens.Screen

class HelpMenuFragment :
    TrackedPresenterActivity<HelpMenuView, HelpMenuPresenter>(),
    HelpMenuView {

    companion object {
        private const val ARG_TYPE = "args.type"

        /**
         * The type is stored under ARG_TYPE. The type getter reads it back, so an instance built
         * without newInstance has no arguments and reading type throws.
         */
        fun newInstance(type: HelpType) = HelpMenuFragment().withSerializableArgument(
            ARG_TYPE,
            type
        )
    }

    private val binding by viewBinding(HelpFragmentBinding::inflate)
    /**
     * The adapter is built with the object, but its lambdas read presenter only when an item is
     * tapped.
     */
    private val adapter = HelpAdapter(
        onSectionSelectedAction = { sectionId -> presenter.toggleSection(sectionId) },
        onInstructionSelectedAction = { instructionId -> presenter.openInstruction(instructionId) },
        onExtraSelectedAction = { presenter.onExtraClicked(it) }
    )

    /**
     * requireArguments throws if no arguments were set. A missing key yields null, and the cast to
     * a non-null HelpType then throws.
     */
    val type: HelpType
        get() = requireArguments().getSerializable(ARG_TYPE) as HelpType

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a layout manager, the RecyclerView lays out no items.
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.addItemDecoration(
            DividerItemDecoration(binding.list.context, DividerItemDecoration.VERTICAL)
        )
        binding.list.adapter = adapter
        // The spinner started by the pull stays on until the presenter calls showContent.
        binding.refreshLayout.setOnRefreshListener { presenter.refresh() }
    }

    override fun getScreen(): Screen = HelpScreen.INSTANCE

    override fun showSections(viewItems: List<Any?>) {
        // The cast does not check the elements, so an element that is not a ListItem fails only
        // when the adapter reads it.
        @Suppress("UNCHECKED_CAST")
        adapter.setItems(viewItems as List<ListItem>)
    }

    override fun showError() {
        // This turns the refresh spinner on, and it stays on until showContent turns it off.
        binding.refreshLayout.isRefreshing = true
    }

    override fun showContent() {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * The alert shows only the message, with no title, icon or options given.
     */
    override fun showLink(errorMessage: String) {
        showAlertWithAllCallbacks(message = errorMessage)
    }

    override fun showTitle(title: String) {
        binding.activityBar.setTitle(title)
    }

    override fun showText(errorMessage: String) {
        // Shown above the list without clearing it; showLoading only hides the view.
        binding.emptyText.isVisible = true
        binding.emptyText.text = errorMessage
    }

    override fun showLoading() {
        binding.emptyText.isVisible = false
    }

    override fun showPhone(url: String) {
        // The string is passed unchanged to FileHelper.openUrl.
        FileHelper.openUrl(requireContext(), url)
    }

    override fun showChat() {
        ChangeLanguageActivity.start(requireContext())
    }

    override fun showFaq() {
        NotificationSettingsActivity.start(requireContext())
    }

    override fun showNamedLink(name: String, url: String) {
        // The instruction screen is added through activityRouter, taking the name and url as its
        // arguments.
        activityRouter.addFragment(HelpInstructionFragment.newInstance(name, url))
    }

    override fun showEmail() {
        TestUtilsActivity.start(requireContext())
    }

    override fun showCallDialog() {
        startActivity(Intent(requireContext(), NewMessageActivity::class.java))
    }

    override fun hideLoading() {
        startActivity(Intent(requireContext(), AboutActivity::class.java))
    }

    override fun showSupport() {
        // Restart the main screen and close every activity of the current task
        with(requireActivity()) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            MainActivity.launchWithPath(this@HelpMenuFragment.requireContext())
            // After this call, back navigation cannot return to the help screen, because its
            // activity is finished along with the others.
            finishAffinity()
        }
    }

    override fun showEmpty() {
        // This is a logout confirmation alert. The cancel option has no action, so it only
        // dismisses the alert.
        showAlertWithAllCallbacks(
            icon = AlertIcon.ErrorIcon,
            title = getString(StringResourceIds.logout_confirmation_title),
            message = getString(StringResourceIds.logout_confirmation_message),
            positiveOption = AlertOption(getString(StringResourceIds.logout), AlertOption.OptionStyle.FilledOptionStyle) {
                // The logout event is tracked before the presenter logs out, so it is recorded
                // even if logout fails.
                Analytics.trackEvent(Logout.INSTANCE)
                presenter.logout()
            },
            negativeOption = AlertOption(getString(StringResourceIds.cancel), AlertOption.OptionStyle.OutlinedOptionStyle)
        )
    }

}

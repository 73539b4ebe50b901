/*
 * Hosts the main screen: a Compose layout driven by MainStore on top, and a child container where
 * each tab's flow fragment is attached or detached. The store sends effects to onEffect, which
 * turns them into tab switches, deep links passed to tab fragments, permission requests, alerts
 * and partner-request dialogs. Button and dialog callbacks send store events back. Start-up popups
 * are bracketed by a PopupDisplayed event and a matching PopupClosed event. Navigation commands go
 * through TabNavigator, which hands back presses to the store and opens only dialog and activity
 * screens.
 */
package com.zenberel.delivery.ui.main.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle

import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace

import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.AppNavigator

import app.res.ColorIds
import app.res.ResourceIds
import app.res.StringResourceIds

import com.talledor.base.permissions.PermissionCallback
import com.talledor.base.permissions.PermissionRequestListener
import com.talledor.base.permissions.PermissionsReport
import com.talledor.base.permissions.PermissionRequester
import com.talledor.base.ui.compose.theme.DesignTheme
import com.zenberel.delivery.databinding.MainFragmentBinding
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.contract.flow.RouteFlowFragment
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.main.store.MainModelState.PopupOnStart
import com.zenberel.delivery.ui.main.store.MainStore
import com.zenberel.delivery.ui.main.store.MainStore.Effect.CloseScreenEffect
import com.zenberel.delivery.ui.main.store.MainStore.Effect.OpenChatEffect
import com.zenberel.delivery.ui.main.store.MainStore.Effect.OpenLogInScreenEffect
import com.zenberel.delivery.ui.main.store.MainStore.Effect.OpenOrderPageEffect
import com.zenberel.delivery.ui.main.store.MainStore.Effect.OpenProfilePathEffect
import com.zenberel.delivery.ui.main.store.MainStore.Effect.OpenTabEffect
import com.zenberel.delivery.ui.main.store.MainStore.Effect.OpenTimeslotsPathEffect
import com.zenberel.delivery.ui.main.store.MainStore.Effect.RequestLocationPermission
import com.zenberel.delivery.ui.main.store.MainStore.Effect.RequestNotificationPermission
import com.zenberel.delivery.ui.main.store.MainStore.Effect.RequestSystemAlertPermission
import com.zenberel.delivery.ui.main.store.MainStore.Effect.ShowAppReviewDialog
import com.zenberel.delivery.ui.main.store.MainStore.Effect.ShowCourierLocationOutOfZoneError
import com.zenberel.delivery.ui.main.store.MainStore.Effect.ShowCourierLocationOutdatedError
import com.zenberel.delivery.ui.main.store.MainStore.Effect.ShowGenericAlert
import com.zenberel.delivery.ui.main.store.MainStore.Effect.ShowGenericErrorAlert
import com.zenberel.delivery.ui.main.store.MainStore.Effect.ShowImportantReminder
import com.zenberel.delivery.ui.main.store.MainStore.Effect.ShowPartnerRequest
import com.zenberel.delivery.ui.main.store.MainStore.Effect.ShowRatingChangedNotificationEffect
import com.zenberel.delivery.ui.orders.DeferredRatingChangeDialogFragment
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowFragment
import com.zenberel.delivery.ui.taking.flow.TakingFlowFragment
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowFragment
import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowFragment
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowFragment
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity

import com.zenberel.delivery.model.app_review.AppReviewPromptFactory
import overlay.OverlayPermissionDialog
import support.chat.ChatApi
import app.format.TemplateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.alerts.showAlertWithEnumeration
import ru.mibetec.base.ui.alerts.showAlertMessage
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BackInterceptor
import ru.mibetec.base.ui.base.BaseTeaFlowFragment
import ru.mibetec.base.ui.base.DialogScreen
import ru.mibetec.base.ui.views.LinkableTextView
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PartnerRequestAcceptCanceled
import ru.mibetec.model.analytics.events.PartnerRequestAcceptConfirmed
import ru.mibetec.model.analytics.events.PartnerRequestAcceptPressed
import ru.mibetec.model.analytics.events.PartnerRequestDeclineCanceled
import ru.mibetec.model.analytics.events.PartnerRequestDeclineConfirmed
import ru.mibetec.model.analytics.events.PartnerRequestDeclinePressed
import ru.mibetec.model.analytics.events.PartnerRequestShown
import ru.mibetec.model.analytics.events.PartnerRequestWarningShown
import ru.mibetec.model.analytics.events.PermissionRequestStarted
import ru.mibetec.model.partner.local.CompatibilityPopupType
import flow.OrderPageHost
import tabs.ProfileFlowView
import app.partner.PartnerRequest
import theme.ThemeConfig
import javax.inject.Inject
import kotlin.reflect.KProperty

/**
 * Tab host fragment. Tabs live in childFragmentManager under getContainerId(), and every visible
 * change is driven by store effects.
 */
class MainFragment :
    BaseTeaFlowFragment<MainStore, MainStore.Effect>() {

    /**
     * Used only for OpenChatEffect, which opens the chat with the fragment's context.
     */
    @Inject
    lateinit var chat: ChatApi

    /**
     * Builds a fresh review prompt for the activity each time ShowAppReviewDialog arrives.
     */
    @Inject
    lateinit var appReviewPromptFactory: AppReviewPromptFactory

    /**
     * Formats the partner popup's title, message and every enumerated item before they are shown.
     */
    @Inject
    lateinit var apiTemplateFormatter: TemplateFormatter

    /**
     * Resolves button labels and formats the partner confirmation messages, where the partner name
     * fills the "partner_name" placeholder.
     */
    @Inject
    lateinit var strings: Strings

    /**
     * The same container id serves the navigator and the tab fragments that showTab adds.
     */
    override fun getContainerId() = ResourceIds.main_container
    /**
     * Inflated through the viewBinding delegate. Its root is what onCreateView returns.
     */
    private val binding by viewBinding(MainFragmentBinding::inflate)

    /**
     * Holds the last partner dialog. Each new partner sheet or confirmation dismisses it in
     * onDialogCreated and takes its place, so at most one of them stays open. Null until the first
     * one is created.
     */
    private var dialog: DialogInterface? = null

    /**
     * Null when the fragment has no arguments or when newInstance was given a null path, because
     * the key is then never written.
     */
    val initialPath: String? by lazy { arguments?.getString(KEY_INITIAL_PATH) }
    /**
     * Unlike the lazy properties here, this is not cached: every read goes back to the arguments
     * bundle through the delegate.
     */
    val notification: Notification? by SerializableArgumentDelegate(KEY_NOTIFICATION)
    /**
     * Falls back to false when there is no arguments bundle.
     */
    val showWorkingHint: Boolean by lazy { arguments?.getBoolean(KEY_WORKING_HINT) ?: false }
    val ratingChangedNotification: String? by lazy { arguments?.getString(RATING_CHANGED_NOTIFICATION) }

    /**
     * Built over childFragmentManager, so navigation commands act inside this fragment's tab
     * container rather than the activity's.
     */
    override fun createNavigator(): AppNavigator {
        return TabNavigator(requireActivity(), getContainerId(), childFragmentManager)
    }

    /**
     * The first visible child gets the first chance at the press only if it implements
     * BackInterceptor. Take a visible child that is not an interceptor: the cast yields null, null
     * != true holds, and BackClicked goes to the store. Returning true always marks the press as
     * handled here.
     */
    override fun onBackPressed(): Boolean {
        val backInterceptor = childFragmentManager.fragments.firstOrNull { it.isVisible } as? BackInterceptor
        if (backInterceptor?.onBackPressed() != true) {
            store.dispatch(MainStore.Event.BackClicked)
        }
        return true
    }

    /**
     * Sends up to three independent requests, in this order: open the link with its notification
     * (skipped when the link is null), show the working hint, and fetch the partner request. Here
     * ratingChangedNotification is a flag, not the message string that newInstance stores.
     */
    fun navigateTo(link: String?, showWorkingHint: Boolean, notification: Notification?, ratingChangedNotification: Boolean) {
        link?.let { store.dispatch(MainStore.Event.OpenLink(it, notification)) }
        if (showWorkingHint) {
            store.dispatch(MainStore.Event.WorkingHintRequested)
        }
        if (ratingChangedNotification) store.fetchPartnerRequest()
    }

    /**
     * The when covers every effect type. Permission and reminder effects go through helpers that
     * report popup open and close to the store. Tab and path effects act on the child fragments.
     */
    override fun onEffect(eff: MainStore.Effect) {
        when (eff) {
            is OpenTabEffect -> showTab(eff.tab)
            is OpenChatEffect -> chat.openChat(requireContext())
            is OpenProfilePathEffect -> dispatchProfilePath(eff.path, eff.notification)
            is OpenTimeslotsPathEffect -> dispatchTimeslotsPath(eff.path)
            is OpenOrderPageEffect -> dispatchOrderPage(eff.page, eff.forceMapIfPossible)
            is OpenLogInScreenEffect -> UnauthorizedActivity.launch(requireActivity(), eff.reason)
            is CloseScreenEffect -> requireActivity().finish()
            is RequestLocationPermission -> requestLocationPermission()
            is RequestNotificationPermission -> requestNotificationPermission()
            is RequestSystemAlertPermission -> requestSystemAlertPermission()
            is ShowCourierLocationOutOfZoneError -> {
                // Shows only an error icon and a message, with no options. Closing it sends
                // nothing to the store.
                showAlert(
                    icon = AlertIcon.ErrorIcon,
                    message = eff.message
                )
            }
            is ShowCourierLocationOutdatedError -> showCourierLocationOutdatedError(eff)
            is ShowGenericErrorAlert -> {
                // A generic error still uses the info icon, not the error icon.
                showAlert(
                    icon = AlertIcon.InfoIcon,
                    message = eff.message
                )
            }
            is ShowImportantReminder -> {
                // The four strings come from the effect. The button labels are shown as given.
                showImportantReminder(eff.title, eff.message, eff.positiveButton, eff.negativeButton)
            }
            is ShowGenericAlert -> {
                showAlertMessage(eff.message)
            }
            is ShowAppReviewDialog -> showAppReviewPrompt()
            is ShowRatingChangedNotificationEffect -> {
                // Shown on the child fragment manager under a fixed tag, so it belongs to this
                // fragment.
                DeferredRatingChangeDialogFragment.newInstance(
                    eff.message,
                    eff.url)
                        .show(childFragmentManager, "DeferredRatingChangeDialogFragment")
            }
            is ShowPartnerRequest -> {
                // Analytics is tracked only here, so when a confirmation reopens the sheet through
                // showPartnerRequest, no second "shown" event is sent.
                trackCompatibilityPopup(eff)
                showPartnerRequest(eff.request, eff.isAlreadyPartner)
            }
        }
    }

    /**
     * DisposeOnViewTreeLifecycleDestroyed ties the composition to the view's lifecycle, not the
     * fragment's. It is torn down with the view and rebuilt by the next onCreateView. MainLayout
     * reads the same store that receives this fragment's events.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DesignTheme(
                    ThemeConfig,
                    backgroundColor = Color.Transparent
                ) {
                    MainLayout(store)
                }
            }
        }
        return binding.root
    }

    /**
     * SUCCESS tracks PartnerRequestShown with isAlreadyPartner, and WARNING tracks the warning
     * event. Any other type, such as ERROR, yields null, so nothing is tracked.
     */
    private fun trackCompatibilityPopup(effect: ShowPartnerRequest) {
        when (effect.request.type) {
            CompatibilityPopupType.SUCCESS -> PartnerRequestShown(effect.isAlreadyPartner)
            CompatibilityPopupType.WARNING -> PartnerRequestWarningShown.INSTANCE
            else -> null
        }?.let {
            Analytics.trackEvent(it)
        }
    }

    /**
     * Reads and writes the arguments bundle on every access. requireArguments throws when the
     * fragment has no arguments. A missing key reads as null. The cast fails if the key holds a
     * Serializable of another type.
     */
    private class SerializableArgumentDelegate(private val key: String) {
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): Notification? {
            return thisRef.requireArguments().getSerializable(key) as Notification?
        }

        operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: Notification?) {
            thisRef.requireArguments().putSerializable(key, value)
        }
    }

    /**
     * Sends the page to the first child that implements OrderPageHost and ignores it when there is
     * none. Unlike the profile and timeslots dispatch, pending transactions are not run first, so
     * only hosts already added are considered.
     */
    private fun dispatchOrderPage(page: OrderPage, shareHint: Boolean) {
        childFragmentManager.fragments
            .filterIsInstance<OrderPageHost>()
            .firstOrNull()
            ?.showPage(page, shareHint)
    }

    /**
     * If no ProfileFlowFragment has been created yet, the path is dropped. A tab that showTab has
     * just committed is added first, so a link that opens the tab reaches it.
     */
    private fun dispatchProfilePath(path: ProfilePath, notification: Notification?) {
        childFragmentManager.executePendingTransactions()
        childFragmentManager.fragments.filterIsInstance<ProfileFlowFragment>().firstOrNull()?.navigateTo(path.link, notification)
    }

    /**
     * Builds one transaction over all existing tab fragments. The requested tab is attached and
     * allowed to resume if it is hidden. Every other visible tab is detached and capped at
     * STARTED. Detached fragments stay in the manager, so returning to a tab reattaches the same
     * instance. Example: PROFILE visible, TAKING existing but detached, TAKING requested: PROFILE
     * is detached and TAKING is attached. The cast to Fragment always holds, because the list
     * comes from the fragment manager.
     */
    private fun showTab(tab: MainTab) {
        childFragmentManager.commit {
            var tabFound = false
            childFragmentManager.fragments.filterIsInstance<ProfileFlowView>().forEach {
                val fragment = (it as Fragment)
                if (it.mainTab == tab) {
                    if (!fragment.isVisible) {
                        this.attach(fragment)
                        setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    }
                    tabFound = true
                } else {
                    if (fragment.isVisible) {
                        this.detach(fragment)
                        setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    }
                }
            }
            // No fragment exists for this tab yet, so create it
            if (!tabFound) {
                // The new fragment is tagged with the tab's enum name. No max lifecycle is set for
                // it, so it keeps the manager's default.
                val fragment = createTabFragment(tab)
                this.add(getContainerId(), fragment as Fragment, tab.name)
            }
        }
    }

    /**
     * The when must cover every MainTab value, so each new tab needs a branch here. Every branch
     * must return a Fragment that implements ProfileFlowView, or the cast in showTab fails. The
     * profile tab starts with no path or notification, and deep links reach it later through
     * navigateTo.
     */
    private fun createTabFragment(tab: MainTab): ProfileFlowView {
        return when (tab) {
            MainTab.TAKING -> TakingFlowFragment.newInstance()
            MainTab.CONTRACT_ROUTE -> RouteFlowFragment.createInstance()
            MainTab.TAXI_MODE_HOME -> TaxiHomeFlowFragment.create()
            MainTab.TAXI_MODE_ORDERS -> TaxiOrdersFlowFragment.create()
            MainTab.TIMESLOTS -> TimeslotsFlowFragment.newInstance()
            MainTab.PROFILE -> ProfileFlowFragment.createInstance(null, null)
        }
    }

    /**
     * If no TimeslotsFlowFragment exists yet, the path is dropped (a tab just committed is added
     * first, as for a profile path).
     */
    private fun dispatchTimeslotsPath(path: TimeslotsPath) {
        childFragmentManager.executePendingTransactions()
        childFragmentManager.fragments.filterIsInstance<TimeslotsFlowFragment>().firstOrNull()?.openPath(path.link)
    }

    /**
     * PopupDisplayed is sent before the request starts. The completion lambda sends the matching
     * PopupClosed, so the store can track this start-up popup as open until the callback runs.
     */
    private fun requestLocationPermission() {
        store.dispatch(MainStore.Event.PopupDisplayed(PopupOnStart.LOCATION_PERMISSION))
        LocationPermissions.checkAndRequestLocation(requireActivity()) {
            store.dispatch(MainStore.Event.PopupClosed(PopupOnStart.LOCATION_PERMISSION))
        }
    }

    /**
     * The same permission string is tracked and requested. Popup state is bracketed like the other
     * start-up permissions.
     */
    private fun requestNotificationPermission() {
        Analytics.trackEvent(PermissionRequestStarted("android.permission.POST_NOTIFICATIONS"))
        store.dispatch(MainStore.Event.PopupDisplayed(PopupOnStart.NOTIFICATION_PERMISSION))
        // A request with a denial reports the denied set. Only a fully granted request sends
        // PopupClosed.
        PermissionRequester.requestPermission(
            requireActivity(),
            "android.permission.POST_NOTIFICATIONS",
            object : PermissionRequestListener {
                // Continues the request at once through the given token. No explanation UI is
                // shown here.
                override fun onPermissionRequired(token: PermissionCallback) {
                    token.onGranted()
                }

                // Passes to the store only whether any permission was permanently denied.
                override fun onPermissionsReportReceived(report: PermissionsReport) {
                    store.dispatch(MainStore.Event.NotificationPermissionDenied(report.isAnyPermanentlyDenied))
                }

                // This callback is where PopupClosed for the notification permission is sent.
                override fun onPermissionsFlowStarted() {
                    store.dispatch(MainStore.Event.PopupClosed(PopupOnStart.NOTIFICATION_PERMISSION))
                }
            }
        )
    }

    /**
     * Same open/close bracketing as the location request. PopupClosed is sent from the overlay
     * dialog's completion lambda.
     */
    private fun requestSystemAlertPermission() {
        store.dispatch(MainStore.Event.PopupDisplayed(PopupOnStart.SYSTEM_ALERT_PERMISSION))
        OverlayPermissionDialog.showPermissionDialog(requireActivity()) {
            store.dispatch(MainStore.Event.PopupClosed(PopupOnStart.SYSTEM_ALERT_PERMISSION))
        }
    }

    private fun showAppReviewPrompt() {
        val prompt = appReviewPromptFactory.createPrompt(requireActivity())
        prompt.show()
    }

    /**
     * Two options. The text option opens the system location-source settings. The outlined option,
     * labelled cancel, has no action of its own. Neither sends a store event.
     */
    private fun showCourierLocationOutdatedError(effect: ShowCourierLocationOutdatedError) {
        val message = effect.message
        val settingsButton = AlertOption(
            title = requireContext().getString(StringResourceIds.open_location_settings),
            style = AlertOption.OptionStyle.TextOptionStyle
        ) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            requireActivity().startActivity(intent)
        }
        val okButton = AlertOption(
            title = requireContext().getString(StringResourceIds.cancel),
            style = AlertOption.OptionStyle.OutlinedOptionStyle
        )

        showAlert(
            icon = AlertIcon.ErrorIcon,
            message = message,
            positiveOption = settingsButton,
            negativeOption = okButton
        )
    }

    /**
     * The message is rendered in a LinkableTextView passed as the dialog's layout, and
     * AlertMessage gets a null message, so the text appears once, with links. Every way out sends
     * PopupClosed(IMPORTANT_REMINDER): positive, negative, cancel and a link tap. Only the
     * positive option also opens the profile root link.
     */
    private fun showImportantReminder(title: String, message: String, positiveButton: String, negativeButton: String) {
        store.dispatch(MainStore.Event.PopupDisplayed(PopupOnStart.IMPORTANT_REMINDER))
        val context = requireContext()
        val layout = LinkableTextView(context).apply {
            setText(message)
            setLinkTextColor(getColor(context, ColorIds.link_text))
        }

        val alertDialog: DAlertDialog = DAlertDialog(
            context,
            AlertMessage(
                icon = AlertIcon.ErrorIcon,
                title = title,
                message = null,
                positiveOption = AlertOption(
                    positiveButton,
                    AlertOption.OptionStyle.PlainOptionStyle
                ) {
                    store.dispatch(MainStore.Event.PopupClosed(PopupOnStart.IMPORTANT_REMINDER))
                    // Sent after PopupClosed, so the store sees the popup closed before the link
                    // opens.
                    store.dispatch(MainStore.Event.OpenLink(ProfilePath.Root.link, null))
                },
                negativeOption = AlertOption(
                    negativeButton,
                    AlertOption.OptionStyle.OutlinedOptionStyle
                ) {
                    store.dispatch(MainStore.Event.PopupClosed(PopupOnStart.IMPORTANT_REMINDER))
                },
                onCancelListener = DialogInterface.OnCancelListener {
                store.dispatch(MainStore.Event.PopupClosed(PopupOnStart.IMPORTANT_REMINDER))
                }
            ),
            layout
        )
        // Set after the dialog is built because the handler needs the alertDialog reference to
        // dismiss it.
        layout.setUriClickHandler {
            store.dispatch(MainStore.Event.PopupClosed(PopupOnStart.IMPORTANT_REMINDER))
            alertDialog.dismiss()
            return@setUriClickHandler false
        }
        alertDialog.show()
    }

    /**
     * A bottom sheet whose buttons depend on the type. SUCCESS gives accept and decline, and each
     * opens a confirmation and tracks the press. WARNING and ERROR give a single close button that
     * sends PopupClosed and no negative option. The when for positiveOption has no else, so it
     * covers every CompatibilityPopupType. Cancelling the sheet also sends PopupClosed. Accept and
     * decline do not send it themselves.
     */
    private fun showPartnerRequest(request: PartnerRequest, isAlreadyPartner: Boolean) {
        showAlertWithEnumeration(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            title = apiTemplateFormatter.format(request.popup.title),
            message = apiTemplateFormatter.format(request.popup.message),
            enumeration = request.popup.items.map { apiTemplateFormatter.format(it) },
            positiveOption = when (request.type) {
                CompatibilityPopupType.SUCCESS -> {
                    AlertOption(strings.getString(StringResourceIds.partner_request_accept), AlertOption.OptionStyle.PlainOptionStyle) {
                        showPartnerRequestAcceptConfirmation(request, isAlreadyPartner)
                        Analytics.trackEvent(PartnerRequestAcceptPressed.INSTANCE)
                    }
                }
                CompatibilityPopupType.WARNING,
                CompatibilityPopupType.ERROR -> {
                    AlertOption(strings.getString(StringResourceIds.partner_request_close), AlertOption.OptionStyle.TextOptionStyle) {
                        store.dispatch(MainStore.Event.PopupClosed(PopupOnStart.PARTNER_REQUEST))
                    }
                }
            },
            negativeOption = when (request.type) {
                CompatibilityPopupType.SUCCESS -> {
                    AlertOption(strings.getString(StringResourceIds.partner_request_decline), AlertOption.OptionStyle.FilledOptionStyle) {
                        showPartnerRequestRejectConfirmation(request, isAlreadyPartner)
                        Analytics.trackEvent(PartnerRequestDeclinePressed.INSTANCE)
                    }
                }
                else -> {
                    null
                }
            },
            onCancelled = {
                store.dispatch(MainStore.Event.PopupClosed(PopupOnStart.PARTNER_REQUEST))
            },
            onDialogCreated = { newDialog ->
                dialog?.dismiss()
                dialog = newDialog
            }
        )
    }

    private fun showPartnerRequestAcceptConfirmation(
        request: PartnerRequest,
        isAlreadyPartner: Boolean
    ) {
        // cancellable = false, so the only exits are the two buttons. Confirm sends the accept
        // event. Cancel reopens the original request with the same isAlreadyPartner.
        showAlertWithAllCallbacks(
            title = strings.getString(StringResourceIds.partner_accept_confirmation_title),
            message = strings.formatWithPairs(
                StringResourceIds.partner_accept_confirmation_message,
                "partner_name" to request.partner.name
            ),
            positiveOption = AlertOption(
                strings.getString(StringResourceIds.partner_accept_confirmation_positive),
                AlertOption.OptionStyle.PlainOptionStyle
            ) {
                // Carries the whole request, so the store gets the partner and popup data, not
                // just a flag.
                store.dispatch(MainStore.Event.PartnerRequestAcceptEvent(request))
                Analytics.trackEvent(PartnerRequestAcceptConfirmed.INSTANCE)
            },
            negativeOption = AlertOption(
                strings.getString(StringResourceIds.partner_accept_confirmation_negative),
                AlertOption.OptionStyle.OutlinedOptionStyle
            ) {
                showPartnerRequest(request, isAlreadyPartner)
                Analytics.trackEvent(PartnerRequestAcceptCanceled.INSTANCE)
            },
            cancellable = false,
            onDialogCreated = { newDialog ->
                dialog?.dismiss()
                dialog = newDialog
            }
        )
    }

    /**
     * Mirrors the accept confirmation: it cannot be cancelled. Confirm sends the reject event with
     * the full request, and cancel reopens the original sheet with the same isAlreadyPartner.
     */
    private fun showPartnerRequestRejectConfirmation(
        request: PartnerRequest,
        isAlreadyPartner: Boolean
    ) {
        showAlertWithAllCallbacks(
            title = strings.getString(StringResourceIds.partner_decline_confirmation_title),
            message = strings.formatWithPairs(
                StringResourceIds.partner_decline_confirmation_message,
                "partner_name" to request.partner.name
            ),
            positiveOption = AlertOption(
                strings.getString(StringResourceIds.partner_decline_confirmation_positive),
                AlertOption.OptionStyle.FilledOptionStyle
            ) {
                store.dispatch(MainStore.Event.PartnerRequestRejectEvent(request))
                Analytics.trackEvent(PartnerRequestDeclineConfirmed.INSTANCE)
            },
            negativeOption = AlertOption(
                strings.getString(StringResourceIds.partner_decline_confirmation_negative),
                AlertOption.OptionStyle.OutlinedOptionStyle
            ) {
                showPartnerRequest(request, isAlreadyPartner)
                Analytics.trackEvent(PartnerRequestDeclineCanceled.INSTANCE)
            },
            cancellable = false,
            onDialogCreated = { newDialog ->
                dialog?.dismiss()
                dialog = newDialog
            }
        )
    }

    /**
     * Overrides the navigator so that back presses go to the store instead of popping the
     * container. Forward opens only dialog and activity screens, and replace always throws.
     */
    inner class TabNavigator(
        activity: FragmentActivity,
        containerId: Int,
        fragmentManager: FragmentManager
    ) : AppNavigator(activity, containerId, fragmentManager) {
        override fun back() {
            store.dispatch(MainStore.Event.BackClicked)
        }

        override fun forward(command: Forward) {
            // Only dialog screens and ActivityScreen screens, started as activities, are supported. Any other
            // screen throws.
            when (val screen = command.screen) {
                is DialogScreen -> {
                    showDialogScreen(screen)
                }
                is ActivityScreen -> {
                    // The intent is built with this fragment's context and started as a new
                    // activity, outside the tab container.
                    startActivity(screen.createIntent(requireContext()))
                }
                else -> {
                    error("Not supported - are you trying to use non-flow fragment as MainTab?")
                }
            }
        }

        override fun replace(command: Replace) {
            // error() throws IllegalStateException, so any Replace command sent to this navigator
            // fails at once.
            error("Not supported - are you trying to use non-flow fragment as MainTab?")
        }

        fun showDialogScreen(dialogScreen: DialogScreen) {
            // Created through the navigator's fragmentFactory and shown on its fragment manager,
            // the child manager of this fragment, under the tag "dialog".
            dialogScreen.createFragment(fragmentFactory).show(fragmentManager, "dialog")
        }
    }

    /**
     * Argument keys shared by newInstance and the reading properties. Changing one side without
     * the other leaves the argument reading null or false.
     */
    companion object {
        private const val KEY_INITIAL_PATH = "initial_path"
        private const val KEY_WORKING_HINT = "working_hint"
        private const val KEY_NOTIFICATION = "notification"
        private const val RATING_CHANGED_NOTIFICATION = "rating_changed_notification"

        /**
         * The initial path is written only when non-null. The hint flag, notification and rating
         * message are always put, with a null value where one is given. Reading a null or absent
         * string gives null, and the notification comes back through SerializableArgumentDelegate.
         */
        fun newInstance(
            initialPath: String?,
            workingHint: Boolean,
            notification: Notification?,
            ratingChangedNotification: String?
        ) = MainFragment().apply {
            arguments = Bundle().apply {
                initialPath?.let { putString(KEY_INITIAL_PATH, it) }
                putBoolean(KEY_WORKING_HINT, workingHint)
                putSerializable(KEY_NOTIFICATION, notification)
                putString(RATING_CHANGED_NOTIFICATION, ratingChangedNotification)
            }
        }
    }
}

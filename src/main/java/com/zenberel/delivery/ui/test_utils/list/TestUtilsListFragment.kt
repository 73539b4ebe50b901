/*
 * Builds a developer menu screen: a scrolling list of rows that each run one test action when
 * clicked. These actions include toggling stored test flags, resetting storage, and showing sample
 * alerts, snackbars and order popups. They also cover reloading experiments, fetching server
 * config and copying the Firebase installation ID. onViewCreated feeds a builder block into
 * buildTestOptions, which turns each call into a SimpleTestUtilViewItem in call order and hands
 * the list to the adapter. Rows whose title is a lambda read their state again whenever the
 * adapter is told to rebind. Some toggles instead persist a flag and then call
 * ProcessPhoenix.triggerRebirth.
 */
package com.zenberel.delivery.ui.test_utils.list

import app.abtesting.AbTestingProvider2
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.remote.OrderBatchDto
import app.currencyformat.CurrencyFormatProvider
import app.model.response.ApiBaseUrl
import buildinfo.AppBuildInfo as BuildInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import com.zenberel.delivery.databinding.TestUtilsListFragmentBinding
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.delivery.model.app_review.AppReviewManager
import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPopup
import com.zenberel.delivery.model.onboarding.OnboardingProvider2
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler
import com.zenberel.delivery.ui.test_utils.list.view_holder.SimpleTestUtilViewItem
import com.zenberel.delivery.ui.util.ProcessPhoenix
import io.reactivex.Completable
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.proposal.RatingProposalPolicy
import app.notification.di.OnboardingSettings
import order.remote.OrderDto
import order.remote.toOrder
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.Minutes
import app.resources.RawResourceReader2
import resources.R
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.session.Session
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.SingleChoiceAlertDialog
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.alerts.showSingleChoice
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.ui.bottom_panel.SingleChoiceBottomDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.SessionStore
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.shared.order_list.OrderListItemType
import ru.mibetec.ui.camera.CameraActivity
import ru.mibetec.ui.camera.PhotoType
import app.context.AppSchedulers
import testutils.TestUtilsProvider
import app.clock.AppClock
import app.clock.Clock

/**
 * Suppresses lint's VisibleForTests check for the whole class, so calls from here into members
 * marked that way raise no warning.
 */
@SuppressLint("VisibleForTests")
class TestUtilsListFragment : BaseFragment() {

    companion object {

        /**
         * Takes no arguments and sets no Bundle; the screen needs nothing passed in.
         */
        fun newInstance(): TestUtilsListFragment {
            return TestUtilsListFragment()
        }
    }

    @Inject
    lateinit var onboardingProvider: OnboardingProvider2

    @Inject
    lateinit var abTestingProvider: AbTestingProvider2

    @Inject
    lateinit var registrationProvider: RegistrationFormManager

    @Inject
    lateinit var testUtilsProvider: TestUtilsProvider

    @Inject
    lateinit var countryProviderContract: CountryStore

    @Inject
    lateinit var appReviewProvider: AppReviewManager

    @Inject
    lateinit var orderPopupHandler: OrderPopupHandler

    @Inject
    lateinit var rawResourceReader: RawResourceReader2

    @Inject
    lateinit var stringsProvider: Strings

    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    @Inject
    lateinit var currencyFormatProvider: CurrencyFormatProvider

    /**
     * Used only to call showTestNotification from the matching row.
     */
    @Inject
    lateinit var notificationsManagerChecker: RatingProposalPolicy

    @Inject
    lateinit var clock: Clock

    @Inject
    lateinit var sessionProviderContract: Session

    /**
     * JvmSuppressWildcards keeps the Java signature as Set<SessionStore> rather than a wildcard
     * type, so the injected set type matches; it is the default source for
     * showResettableStoragePopUp.
     */
    @Inject
    lateinit var resettableStorageSet: Set<@JvmSuppressWildcards SessionStore>

    @Inject
    lateinit var locationTrackingProvider: LocationTrackingProvider

    /**
     * The delegate inflates the layout itself, which is why onCreateView ignores its inflater and
     * container.
     */
    private val binding by viewBinding(TestUtilsListFragmentBinding::inflate)
    /**
     * The adapter lives as long as the fragment instance, so each new view attaches the same
     * adapter to its fresh RecyclerView and replaces its items.
     */
    internal val adapter: TestUtilsListAdapter = TestUtilsListAdapter()
    /**
     * Lazy because requireContext only works once the fragment is attached; the first read happens
     * when the onboarding row is bound or clicked.
     */
    internal val settings by lazy { OnboardingSettings(requireContext()) }

    /**
     * Each entry pairs a choice shown in the bottom dialog with the action to run, so both share
     * one index order and the selected index picks both.
     */
    private fun showTestAlertSelection() {
        val items = listOf(
            SingleChoiceLayout.ChoiceItem(text = StringValue.Raw("Simple alert")) to {
                showAlert(
                    message = "Simple alert"
                )
            },
            SingleChoiceLayout.ChoiceItem(text = StringValue.Raw("Simple error")) to {
                showAlert(
                    icon = AlertIcon.ErrorIcon,
                    message = "Simple error"
                )
            },
            SingleChoiceLayout.ChoiceItem(text = StringValue.Raw("Long alert")) to {
                showAlert(
                    icon = AlertIcon.InfoIcon,
                    title = "Long alert",
                    message = "Lorem ipsum dolore sit amen ".repeat(35),
                    positiveOption = AlertOption("Ok", AlertOption.OptionStyle.PlainOptionStyle),
                    negativeOption = AlertOption("Not ok", AlertOption.OptionStyle.FilledOptionStyle)
                )
            },
            SingleChoiceLayout.ChoiceItem(text = StringValue.Raw("Progress dialog")) to {
                // The progress dialog is dismissed five seconds later: Completable.timer completes
                // on RxJava's computation scheduler, and observeOn moves the dismiss back to the
                // main scheduler.
                val progress = DProgressDialog.showEmpty(requireContext())
                Completable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AppSchedulers.mainScheduler)
                    .subscribe { progress.dismiss() }
            },
            SingleChoiceLayout.ChoiceItem(text = StringValue.Raw("Warning")) to {
                showAlert(
                    icon = AlertIcon.WarningIcon,
                    title = "Warning",
                    message = "Something bad is about to happen",
                    positiveOption = AlertOption("Ok", AlertOption.OptionStyle.OutlinedOptionStyle),
                    negativeOption = AlertOption("Not ok", AlertOption.OptionStyle.TextOptionStyle)
                )
            },
            SingleChoiceLayout.ChoiceItem(text = StringValue.Raw("Options")) to {
                val options = listOf("option 1", "option 2")
                // The callback receives the chosen index, which is mapped back into options to
                // build the snackbar text.
                SingleChoiceAlertDialog(
                    requireContext(),
                    "Select option:",
                    options.map { SingleChoiceLayout.ChoiceItem(text = StringValue.Raw(it)) },
                    null
                ) { showSnackbarOnFragment("Selected ${options[it]}", SnackbarPlus.Style.NEUTRAL) }.show()
            },
            SingleChoiceLayout.ChoiceItem(text = StringValue.Raw("Alert with links")) to {
                showAlert(
                    message = "This message contains link to <a href=\"https://yandex.ru/\">yandex.ru</a>"
                )
            }
        )

        // Only the first element of each pair is shown; the click index runs the matching second
        // element.
        SingleChoiceBottomDialog(
            requireContext(),
            "Select alert type",
            items.map { it.first },
            null
        ) { items[it].second() }.show()
    }

    /**
     * Returns the root created by the binding delegate rather than inflating here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun getScreen(): Screen = OtherScreen.INSTANCE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle("Dev menu")

        // Rows appear in the order the builder calls below are made.
        val items = buildTestOptions {
            // Only dev builds get this row; it clears the selected country and then calls
            // triggerRebirth, so the country is chosen again from scratch.
            if (BuildInfo.isDev()) {
                simpleTestUtilViewItem("Change country") {
                    countryProviderContract.setSelectedCountry(null)
                    ProcessPhoenix.triggerRebirth(requireContext())
                }
            }
            // Uses the lambda-title form even though the text never changes.
            simpleTestUtilViewItem({ "Reset registration form" }) {
                registrationProvider.clear()
            }
            simpleTestUtilViewItem("API base url") {
                // The URL shown depends on the currently selected country, so it differs after
                // changing country.
                showAlert(title = "API base url", message = ApiBaseUrl.getBaseUrl(requireContext(), countryProviderContract.getCurrentCountry()))
            }
            simpleTestUtilViewItem("Open camera") { openCamera() }
            simpleTestUtilViewItem("Reset location permission timer") { resetLocationPermissionTimer() }
            // The title reads settings.isEnabled() at bind time; after the toggle,
            // notifyDataSetChanged rebinds every row so the new value shows.
            simpleTestUtilViewItem({ "Onboarding shown: ${settings.isEnabled()}" }) {
                settings.toggleOnboardingIgnore()
                adapter.notifyDataSetChanged()
            }
            simpleTestUtilViewItem("Currency input test") {
                // Formats the fixed amount 1234.56 with the current currency formatter, so the
                // result depends on the active country's settings.
                showAlert(title = "Currency input test", message = currencyFormatProvider.currencyFormatUtils.formatWithCurrency(BigDecimal("1234.56")))
            }
            simpleTestUtilViewItem("Reload AB Tests") { reloadAbTests() }
            simpleTestUtilViewItem("Show nps survey") {
                showAlert(title = "NPS survey", message = "How likely are you to recommend the app?")
            }
            simpleTestUtilViewItem("Show test notification") {
                notificationsManagerChecker.showTestNotification(requireContext())
            }
            simpleTestUtilViewItem("Show test snackbar") { showRandomSnackbar() }
            simpleTestUtilViewItem("Show test alert") { showTestAlertSelection() }
            // The title shows the current isLocatorStale value; a click calls stopTracking when it
            // is true and startTracking when it is false, then rebinds so the title updates.
            simpleTestUtilViewItem({ "Location tracking: ${locationTrackingProvider.isLocatorStale()}" }) {
                if (locationTrackingProvider.isLocatorStale()) locationTrackingProvider.stopTracking() else locationTrackingProvider.startTracking()
                adapter.notifyDataSetChanged()
            }
            simpleTestUtilViewItem("Set app rate flags") { showAppReviewHint() }
            // The exception is thrown from the click handler on the main thread and is not caught
            // here, so it takes the app down.
            simpleTestUtilViewItem("Simulate crash") { throw RuntimeException("Test crash") }
            simpleTestUtilViewItem("Simulate non-fatal error") {
                // Records the exception with Crashlytics without throwing it, so the app keeps
                // running.
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("Test non-fatal error"))
            }
            simpleTestUtilViewItem("Copy Firebase Installation ID") {
                // The ID arrives asynchronously; only a success listener is attached, so if the
                // task fails nothing is copied and no snackbar appears.
                FirebaseInstallations.getInstance().id.addOnSuccessListener { installationId ->
                    val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
                    // The label passed to newPlainText is the clip's description; the clipboard
                    // text is the installation ID itself.
                    clipboard.setPrimaryClip(ClipData.newPlainText("Firebase Installation ID", installationId))
                    showSnackbarOnFragment("Firebase Installation ID copied", SnackbarPlus.Style.NEUTRAL)
                }
            }
            // Passes title and function-reference pairs; pickOrderPopup shows the titles and runs
            // the chosen reference.
            simpleTestUtilViewItem("Pick popup to show", R.drawable.ic_arrow_right) {
                pickOrderPopup(
                    listOf(
                        "On-demand batch popup" to ::showOrderPopupFromBatch,
                        "Dynamic pricing popup" to ::showDynamicPricingPopup,
                        "On-demand order popup" to ::showOrderPopupFromOrder
                    )
                )
            }
            simpleTestUtilViewItem("Pick ResettableStorage", R.drawable.ic_arrow_right) {
                showResettableStoragePopUp()
            }
            // The result is observed on the main scheduler so the alerts can touch the UI, and the
            // subscription is handed to disposeOnDestroyView so it is tied to this view.
            simpleTestUtilViewItem("Fetch '/config' (Server Config)") {
                appConfigProvider.loadAppConfig()
                    .observeOn(AppSchedulers.mainScheduler)
                    .subscribe(
                        { showAlert(message = "Server config fetched") },
                        { showAlert(icon = AlertIcon.ErrorIcon, message = "Fetch failed: ${it.message}") }
                    )
                    .also { disposeOnDestroyView(it) }
            }
            simpleTestUtilViewItem({ "Locator malfunction" }) { showLocatorOptions() }
            // Flips the stored messages flag to its opposite and rebinds the list without
            // restarting.
            simpleTestUtilViewItem({ "Enable messages" }) {
                testUtilsProvider.setMessagesEnabled(!testUtilsProvider.isMessagesEnabled())
                adapter.notifyDataSetChanged()
            }
            // Flips the stored flag and then calls triggerRebirth instead of rebinding the list.
            simpleTestUtilViewItem({ "Enable Real-Time configs" }) {
                testUtilsProvider.setRealTimeConfigsEnabled(!testUtilsProvider.isRealTimeConfigsEnabled())
                ProcessPhoenix.triggerRebirth(requireContext())
            }
            // Same pattern as the row above: flip the pickup-time flag, then call triggerRebirth.
            simpleTestUtilViewItem({ "Can change order pickup time on server" }) {
                testUtilsProvider.setPickupTimeChangeEnabled(!testUtilsProvider.isPickupTimeChangeEnabled())
                ProcessPhoenix.triggerRebirth(requireContext())
            }
        }
        // A new RecyclerView comes with each view, so adding the divider here does not stack
        // decorations across view recreations.
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Hands the built rows to the adapter after it has been attached.
        adapter.updateItems(items)
    }

    /**
     * The default argument is a snapshot of the injected set taken at call time. An empty list
     * shows an alert instead of the picker, and the chosen index maps back into the same list.
     */
    fun showResettableStoragePopUp(list: List<SessionStore> = resettableStorageSet.toList()) {
        if (list.isNotEmpty()) {
            this.showSingleChoice(
                style = AlertStyle.BOTTOM_SHEET_DIALOG,
                title = "Select storage to reset",
                items = list.map { SingleChoiceLayout.ChoiceItem(text = StringValue.Raw(it.name)) },
                onItemSelected = { resetStorage(list[it]) }
            )
        } else {
            showAlert(
                message = "No ResettableStorage is registered"
            )
        }
    }

    /**
     * Runs the block synchronously against an anonymous OptionsBuilder that appends to a local
     * list, then returns a read-only copy so later builder use cannot change the result.
     */
    private fun buildTestOptions(
        block: OptionsBuilder.() -> Unit
    ): List<ListItem> {
        val list = mutableListOf<ListItem>()
        // Each entry is one row; a fixed title is read through the same () -> String form.
        block.invoke(object : OptionsBuilder {
            override fun simpleTestUtilViewItem(
                title: () -> String,
                iconRes: Int,
                action: () -> Unit
            ) {
                // Stores the lambda itself, so the title is computed each time the row is bound.
                list.add(SimpleTestUtilViewItem(title, iconRes, action))
            }

            override fun simpleTestUtilViewItem(
                title: String,
                iconRes: Int,
                action: () -> Unit
            ) {
                // Wraps the fixed string in a lambda so both overloads produce the same row type.
                list.add(SimpleTestUtilViewItem({ title }, iconRes, action))
            }
        })
        return list.toList()
    }

    /**
     * Titles and actions share index order; the selected index runs the action at that position.
     */
    private fun pickOrderPopup(list: List<Pair<String, () -> Unit>>) {
        val titles = list.map { SingleChoiceLayout.ChoiceItem(text = StringValue.Raw(it.first)) }
        showSingleChoice(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            title = "Pick OrderPopup",
            items = titles,
            onItemSelected = { list[it].second() }
        )
    }

    /**
     * Lists every PhotoType by enum name; the chosen index selects the type that is passed, with
     * 4242, a title and null, to CameraActivity.startCameraActivityForResult with this fragment as
     * the caller.
     */
    internal fun openCamera() {
        val types = PhotoType.values()
        this.showSingleChoice(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            title = "Select PhotoType",
            items = types.map { SingleChoiceLayout.ChoiceItem(text = StringValue.Raw(it.name)) },
            onItemSelected = { index ->
                CameraActivity.startCameraActivityForResult(
                    this@TestUtilsListFragment,
                    4242,
                    "Test camera title",
                    types[index],
                    null
                )
            }
        )
    }

    /**
     * After the fetch completes, the alert lists each experiment as key=value, separated by blank
     * lines. A blank raw value prints as <unset>, so a key k with an empty value shows k=<unset>.
     * The subscription is tied to disposeOnDestroy rather than the view.
     */
    private fun reloadAbTests() {
        abTestingProvider.fetch()
            .observeOn(AppSchedulers.mainScheduler)
            .compose(DelayedProgressCompletableDialogTransformer(requireContext()))
            .subscribe(
                {
                    val experiments = abTestingProvider.getAbExperiments()
                        .map { experiment ->
                            val value = experiment.rawValue.takeIf { it.isNotBlank() } ?: "<unset>"
                            "${experiment.key}=$value"
                        }
                    showAlert(message = "Reset complete\n\n" + experiments.joinToString("\n\n"))
                },
                { errorThrowable ->
                    showAlert(
                        icon = AlertIcon.ErrorIcon,
                        message = "Reset failed: ${errorThrowable::class.java.simpleName} ${errorThrowable.message}"
                    )
                }
            ).apply { disposeOnDestroy() }
    }

    /**
     * Clears the stored time of the last permission check, then tells the tester the prompt will
     * come on the next screen.
     */
    internal fun resetLocationPermissionTimer() {
        LocationPermissions.clearLastPermissionCheckTime(requireContext())
        showSnackbarOnFragment(
            message = "Timer reset, you will be prompted when next screen opens",
            SnackbarPlus.Style.NEUTRAL
        )
    }

    /**
     * The snackbar is shown only when reset completes, and the subscription is handed to
     * disposeOnDestroyView.
     */
    private fun resetStorage(storage: SessionStore) {
        storage.reset()
            .subscribe {
                showSnackbarOnFragment(
                    message = "Reset ${storage.name}",
                    SnackbarPlus.Style.NEUTRAL
                )
            }.also { disposeOnDestroyView(it) }
    }

    /**
     * Requests the review first; the alert only explains the conditions under which the review
     * dialog can appear.
     */
    private fun showAppReviewHint() {
        appReviewProvider.requestReview()
        showAlert(
            title = "Waiting for chance to show app review dialog",
            message = "Make sure that the app is installed from Google Play. " +
                "Make sure that you haven't rated the app in Google Play. " +
                "Close the app (press home) for at least 3 seconds and then re-open it. You should see rate dialog."
        )
    }

    /**
     * Reads the test batch JSON and parses it into OrderBatchDto with Gson, then converts it with
     * fromDto using the injected clock's current time. Each call gets a new random popup ID.
     */
    private fun showOrderPopupFromBatch() {
        val raw = rawResourceReader.read(R.raw.test_order_batch)
        val batch = OrderBatch.fromDto(Gson().fromJson(raw, OrderBatchDto::class.java), null, clock.now())
        // The popup window runs from now to one hour later, with a 15-minute expiration.
        val popup = OnDemandPopup(
            orderListItemId = batch.id.toString(),
            orderListItemType = OrderListItemType.ORDER,
            popupId = UUID.randomUUID().toString(),
            startDateTime = clock.now(),
            displayStart = clock.now(),
            displayUntil = clock.now().plus(Hours.ONE),
            displayDuration = Duration.standardMinutes(15),
            titleTemplate = "Order PopUp #${batch.id}",
            textTemplate = "Body for Order PopUp #${batch.id}",
            rejectionBanRules = null,
            travelTimeToFirstAddress = null,
            shouldHideDropOffAddressed = false,
            type = OrderPopupType.ON_DEMAND
        )
        // The batch itself is passed as the order list item, while its ID is used in the popup
        // text.
        orderPopupHandler.showPopup(requireContext(), popup, orderListItem = batch)
    }

    /**
     * Parses the raw JSON straight into Order rather than a DTO. Unlike the other two popups,
     * popupId is the same fixed string on every call.
     */
    private fun showDynamicPricingPopup() {
        val raw = rawResourceReader.read(R.raw.test_order)
        val order = Gson().fromJson(raw, Order::class.java)
        val popup = OnDemandPopup(
            orderListItemId = order.id,
            orderListItemType = OrderListItemType.ORDER,
            popupId = "1234",
            startDateTime = clock.now(),
            displayStart = clock.now(),
            displayUntil = clock.now().plus(Hours.ONE),
            displayDuration = Duration.standardMinutes(15),
            titleTemplate = "Dynamic Pricing #${order.id}",
            textTemplate = "Dynamic Pricing Body #${order.id}",
            rejectionBanRules = null,
            travelTimeToFirstAddress = null,
            shouldHideDropOffAddressed = false,
            type = OrderPopupType.DYNAMIC_PRICING
        )
        orderPopupHandler.showPopup(requireContext(), popup, orderListItem = order)
    }

    /**
     * The buttons map to flag pairs (setUseGoogle, setUseDefault): positive sets true, false;
     * negative sets true, true; neutral sets false, false. Each handler then calls triggerRebirth.
     */
    private fun showLocatorOptions() {
        val context = requireContext()
        val builder = AlertDialogBuilder()
        builder.setTitle("Force google or default locator to malfunction")
        builder.setPositiveButton("Disable google, keep default") { _, _ -> onDisableGoogleClicked() }
        builder.setNegativeButton("Disable both") { _, _ -> onDisableBothClicked() }
        builder.setNeutralButton("Enable both (default mode)") { _, _ -> onEnableBothClicked() }
        val params = builder.build()
        DAlertDialog(context, params).show()
    }

    /**
     * Positive-button handler: writes both locator flags before calling triggerRebirth.
     */
    private fun onDisableGoogleClicked() {
        testUtilsProvider.setUseGoogle(true)
        testUtilsProvider.setUseDefault(false)

        ProcessPhoenix.triggerRebirth(requireContext())
    }

    /**
     * Negative-button handler: sets both flags to true before calling triggerRebirth.
     */
    private fun onDisableBothClicked() {
        testUtilsProvider.setUseGoogle(true)
        testUtilsProvider.setUseDefault(true)

        ProcessPhoenix.triggerRebirth(requireContext())
    }

    /**
     * Neutral-button handler: sets both flags to false before calling triggerRebirth.
     */
    private fun onEnableBothClicked() {
        testUtilsProvider.setUseGoogle(false)
        testUtilsProvider.setUseDefault(false)

        ProcessPhoenix.triggerRebirth(requireContext())
    }

    /**
     * Parses the same raw order as showDynamicPricingPopup, but as OrderDto, and converts it with
     * toOrder.
     */
    private fun showOrderPopupFromOrder() {
        val raw = rawResourceReader.read(R.raw.test_order)
        val orderDto = Gson().fromJson(raw, OrderDto::class.java)
        // The conversion time comes from the static AppClock.now(), while the popup times below
        // use the injected clock.
        val order = orderDto.toOrder(AppClock.now())

        val popup = OnDemandPopup(
            orderListItemId = order.id,
            orderListItemType = OrderListItemType.ORDER,
            popupId = UUID.randomUUID().toString(),
            startDateTime = clock.now(),
            displayStart = clock.now(),
            displayUntil = clock.now().plus(Hours.ONE),
            displayDuration = Duration.standardMinutes(15),
            titleTemplate = "Order PopUp #${order.id}",
            textTemplate = "Body for Order PopUp #${order.id}",
            rejectionBanRules = null,
            travelTimeToFirstAddress = null,
            shouldHideDropOffAddressed = false,
            type = OrderPopupType.ON_DEMAND
        )
        orderPopupHandler.showPopup(requireContext(), popup, orderListItem = order)
    }

    /**
     * Picks a style uniformly from all SnackbarPlus styles. Two of the four subtitle choices are
     * null, so about half the snackbars have no subtitle. Three of the five action choices are
     * null, so about 60 percent have no button.
     */
    private fun showRandomSnackbar() {
        val style = SnackbarPlus.Style.values().random()

        @Suppress("ktlint")
        val title = listOf(
            "Короткий заголовок",
            "Очень длинный заголовок, который точно не поместиться в одну строку"
        )
            .random()

        @Suppress("ktlint")
        val subtitle = listOf(
            "Короткая подпись к Snackbar",
            "Очень очень длинная подпись. Если она совпадён с очень длинным заголовком, то высоат всего snackbar вполне может изменится, потому что контент просто не будет помещаться",
            null,
            null
        )
            .random()

        val randomAction = listOf(
            SnackbarPlus.Action("Нажать") {},
            SnackbarPlus.Action("Кнопка") {},
            null,
            null,
            null
        )
            .random()

        // The subtitle and action may be null here; the shown and dismissed listeners are empty,
        // and show is called last, after everything is configured.
        SnackbarPlus.make(requireView(), style, title).apply {
            setSubtitle(subtitle)
            setAction(randomAction)
            setOnShownListener {}
            setOnDismissedListener {}
            show()
        }
    }

    // Collects the dev menu entries; the title is either fixed or evaluated on each bind.
    private interface OptionsBuilder {
        /**
         * When iconRes is omitted it defaults to 0; the two picker rows pass an arrow drawable
         * instead.
         */
        fun simpleTestUtilViewItem(
            title: () -> String,
            iconRes: Int = 0,
            action: () -> Unit
        )

        /**
         * A string literal argument resolves to this overload, and a lambda argument resolves to
         * the one above.
         */
        fun simpleTestUtilViewItem(
            title: String,
            iconRes: Int = 0,
            action: () -> Unit
        )
    }
}

/*
 * Shows one order's information tab as a RecyclerView list whose rows come from
 * OrderInformationAdapter. Each order load and each start runs bindOrders, which decides whether
 * price details show, passes the current and previous order to the adapter and rebuilds its items.
 * Check-in and device configuration streams trigger further rebuilds until the fragment stops.
 * Phone numbers tapped in the list reach phoneNumberClickListener, which opens an action dialog at
 * once for one number or after a picker for several. Masked numbers get copy and call actions,
 * while direct numbers also get SMS and, when client config enables it, WhatsApp, and each action
 * logs an analytics event.
 */
package com.zenberel.delivery.ui.orders.detail

import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenberel.delivery.databinding.OrderInformationFragmentBinding
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.orders.OrderDetailsTab
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragment
import com.zenberel.delivery.ui.orders.imgallery.InvisibleMileGalleryActivity
import com.zenberel.utils.startCallIntent

import javax.inject.Inject

import app.orders.detail.OrderDetailItemsBuilder

import navigation.NavigatorProviderContract

import app.phone.di.PhoneFormatProvider

import bellalin.PhoneCallTracker

import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringResourceIds

import app.navigation.FullRouteNavigator

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.SingleChoiceAlertDialog
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.observeFlowableOnMain
import ru.mibetec.base.utils.openWhatsApp
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderEvents
import ru.mibetec.model.analytics.screens.OrderDetailsInformation
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.order.local.Order

import app.context.AppSchedulers

import app.screens.base.ViewDimmer

/**
 * Tab with order details
 */
class OrderInformationFragment : OrderDetailsTabFragment() {
    companion object Factory {
        /**
         * Builds a plain instance with no arguments bundle.
         */
        fun createInstance(): OrderInformationFragment {
            return OrderInformationFragment()
        }
    }

    /**
     * Each injected field must be set before onStart, onViewCreated or the first read of the lazy
     * adapter, because reading an unset lateinit property throws.
     */
    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    @Inject
    lateinit var dateTimeFormatter: DateFormatter

    @Inject
    lateinit var contractProvider: ContractProvider

    @Inject
    lateinit var navigatorProvider: NavigatorProviderContract

    @Inject
    lateinit var phoneFormatProviderContract: PhoneFormatProvider

    @Inject
    lateinit var phoneCallsTrackingProvider: PhoneCallTracker

    @Inject
    lateinit var currencyFormatUtils: CurrencyFormatUtils

    @Inject
    lateinit var checkInProvider: CheckInProvider

    @Inject
    lateinit var mapper: OrderDetailItemsBuilder

    @Inject
    lateinit var strings: Strings

    @Inject
    lateinit var courierProvider: CourierProvider

    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider

    @Inject
    lateinit var deviceInfoProvider: DeviceConfigurationInfo

    /**
     * Handed to the adapter, which calls deliver with the order id, an optional pid and the
     * numbers to offer for that contact.
     */
    private val phoneNumberClickListener = object : OrderInformationCallback {
        override fun deliver(oid: String, pid: String?, items: List<*>) {
            // The generic cast checks no elements, so each item is treated as a PhoneNumber only
            // when it is used.
            @Suppress("UNCHECKED_CAST") val numbers = items as List<PhoneNumber>
            // Exactly one number skips the picker; any other count, including zero, goes through
            // the single-choice dialog.
            if (numbers.size == 1) {
                showPhoneNumberActionsDialog(oid, pid, numbers.first())
            } else {
                val choices = numbers.map { phoneNumber ->
                    val text = phoneFormatProviderContract.getUtils().format(phoneNumber.raw)!!
                    SingleChoiceLayout.ChoiceItem(text = StringValue.Raw(text))
                }
                // The chosen index maps straight back into numbers, because choices was built from
                // that list in the same order.
                val choiceDialog = SingleChoiceAlertDialog(
                    context = requireContext(),
                    title = getString(StringResourceIds.selectPhoneNumberTitle),
                    items = choices,
                    null,
                ) { index -> showPhoneNumberActionsDialog(oid, pid, numbers[index]) }
                choiceDialog.show()
            }
        }

        // copyPhoneNumber starts the call intent on the activity, and the call is passed to the
        // tracker only when pid is non-null.
        private fun trackPhoneCall(pid: String?, phoneNumber: PhoneNumber) {
            copyPhoneNumber(phoneNumber)
            if (pid != null) {
                phoneCallsTrackingProvider.trackCall(phoneNumber.raw, pid)
            }
        }

        // Builds one tappable row with the icon on the left and text beside it, both from resource
        // ids. Sizes come from dp with rounding; for example, 48dp at density 2.0 gives a minimum
        // height of 96px.
        private fun createActionView(icon: Int, text: Int, onClick: () -> Unit) =
            TextView(context).apply {
                setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                compoundDrawablePadding = this@OrderInformationFragment.dpToPxRounded(8)
                setText(text)
                minHeight = this@OrderInformationFragment.dpToPxRounded(48)
                setPadding(this@OrderInformationFragment.dpToPxRounded(8), 0, this@OrderInformationFragment.dpToPxRounded(8), 0)
                gravity = Gravity.CENTER_VERTICAL
                // The !! throws if the fragment is no longer attached when the row is built.
                setTextColor(getColor(this@OrderInformationFragment.context!!, ColorIds.phoneActionTextColor))
                setBackgroundResource(DrawableIds.phoneActionBackground)
                setOnClickListener {
                    onClick.invoke()
                }
            }

        // Asks for confirmation first. The positive option opens WhatsApp for the raw number with
        // a message built from the template, filled with the current courier's first name and the
        // order name; the negative option does nothing. Both !! calls throw if there is no current
        // courier or the courier has no first name.
        private fun openWhatsApp(number: PhoneNumber) {
            this@OrderInformationFragment.showAlertWithAllCallbacks(
                icon = AlertIcon.ResourceIcon(DrawableIds.icPhoneActionWhatsApp),
                title = strings.getString(StringResourceIds.whatsAppDialogTitle),
                message = strings.getString(StringResourceIds.whatsAppDialogMessage),
                positiveOption = AlertOption(
                    title = strings.getString(StringResourceIds.whatsAppDialogPositiveButton),
                    style = AlertOption.OptionStyle.PlainOptionStyle,
                    action = {
                        requireContext().openWhatsApp(
                            phone = number.raw,
                            text = strings.formatWithPairs(
                                StringResourceIds.whatsAppMessageTemplate,
                                "courier_name" to courierProvider.getCurrentCourier()!!.firstName!!,
                                "order_number" to order.orderName,
                            )
                        )
                    }
                ),
                negativeOption = AlertOption(
                    title = strings.getString(StringResourceIds.whatsAppDialogNeutralButton),
                    style = AlertOption.OptionStyle.OutlinedOptionStyle,
                    action = {}
                )
            )
        }

        private fun copyPhoneNumber(number: PhoneNumber) {
            requireActivity().startCallIntent(number)
        }

        // Opens a messaging app through an sms: URI made of "+" and the raw number. If no activity
        // can handle the intent, an error snackbar is shown instead.
        private fun openSmsApp(number: PhoneNumber) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.fromParts("sms", "+" + number.raw, null)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                SnackbarPlus.make(
                    requireActivity(), SnackbarPlus.Style.ERROR, getString(StringResourceIds.smsAppNotFound)
                ).show()
            }
        }

        // Builds a dialog whose body is a vertical layout of action rows, one row per action
        // allowed for this kind of number.
        private fun showPhoneNumberActionsDialog(oid: String, pid: String?, phoneNumber: PhoneNumber) {
            val alertBuilder = AlertDialogBuilder()
                .setTitleRes(StringResourceIds.phoneActionsTitle)
                .setNegativeButton(StringResourceIds.phoneActionsNegativeButton, null)

            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL

            // The dialog exists before any row is made, so each row's click lambda can capture it
            // and dismiss it after its action runs.
            val dialog = DAlertDialog(requireContext(), alertBuilder.build(), layout)

            val copyView =
                createActionView(DrawableIds.icPhoneActionCopy, StringResourceIds.phoneActionCopy) {
                    Analytics.trackEvent(
                        OrderEvents.ContactAction(
                            oid,
                            pid,
                            OrderEvents.ContactAction.Action.COPY
                        )
                    )
                    // The !! throws if the fragment has lost its context by the time the row is
                    // tapped.
                    val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The copied text gets the same "+" prefix as the SMS URI.
                    clipboard.text = "+" + phoneNumber.raw
                    dialog.dismiss()
                }
            val callView =
                createActionView(DrawableIds.icPhoneActionCall, StringResourceIds.phoneActionCall) {
                    Analytics.trackEvent(
                        OrderEvents.ContactAction(
                            oid,
                            pid,
                            OrderEvents.ContactAction.Action.CALL
                        )
                    )
                    trackPhoneCall(pid, phoneNumber)
                    dialog.dismiss()
                }

            // The row is null when WhatsApp is disabled in client config, and listOfNotNull leaves
            // it out below.
            val whatsAppView = if (appConfigProvider.clientAppConfigStore.isWhatsAppEnabled()) {
                createActionView(DrawableIds.icPhoneActionWhatsApp, StringResourceIds.phoneActionWhatsApp) {
                    Analytics.trackEvent(
                        OrderEvents.ContactAction(
                            oid,
                            pid,
                            OrderEvents.ContactAction.Action.WHATSAPP
                        )
                    )
                    openWhatsApp(phoneNumber)
                    dialog.dismiss()
                }
            } else null

            val smsView =
                createActionView(DrawableIds.icPhoneActionSms, StringResourceIds.phoneActionSms) {
                    Analytics.trackEvent(
                        OrderEvents.ContactAction(
                            oid,
                            pid,
                            OrderEvents.ContactAction.Action.SMS
                        )
                    )
                    openSmsApp(phoneNumber)
                    dialog.dismiss()
                }

            // Masked numbers show only copy and call. Direct numbers show copy, call, WhatsApp and
            // SMS in that order, without WhatsApp when it is null.
            val views = when (phoneNumber) {
                is PhoneNumber.Masked -> listOf(copyView, callView)
                is PhoneNumber.Direct -> listOfNotNull(copyView, callView, whatsAppView, smsView)
            }
            views.forEach { layout.addView(it) }
            dialog.show()
        }
    }

    /**
     * Built on first access, and the order, activityOrder, config flags and navigators are read
     * only at that moment. showContactInfo follows the price-details flag, and showDetails is true
     * when any navigator is a FullRouteNavigator. Later order changes reach the adapter only
     * through setOrders in bindOrders.
     */
    private val orderInformationAdapter: OrderInformationAdapter by lazy {
        OrderInformationAdapter(
            currentOrder = order,
            previousOrder = activityOrder,
            showContactInfo = appConfigProvider.clientAppConfigStore.isPriceDetailsEnabled(),
            showDetails = navigatorProvider.getAllNavigators().any { it is FullRouteNavigator },
            deviceInfoProvider = deviceInfoProvider,
            mapper = mapper,
            onInvisibleMileHintClicked = {
                InvisibleMileGalleryActivity.start(
                    requireContext(),
                    it.address,
                    it.invisibleMileHints
                )
            },
            currencyFormatUtils = currencyFormatUtils,
            profileSettingsProvider = profileSettingsProvider,
            onInstructionPressed = orderActivity::trackCardCheckIn,
            onAbandonPressed = { orderActivity.showConditions(it.state) },
            phoneNumberClickListener = phoneNumberClickListener,
        )
    }

    private val binding by viewBinding(OrderInformationFragmentBinding::inflate)

    override fun onOrderLoaded(order: Order, previousOrder: Order?) {
        bindOrders(order, previousOrder)
    }

    override val key: OrderDetailsTab.Key
        get() = OrderDetailsTab.Key.INFORMATION

    /**
     * isCompleted is true when there is no previous order, the order type is COMPLETED or a
     * contract is active, and price details show only when it is false. For example, an active
     * order with a previous order and no contract shows price details and leaves dimming as it is.
     */
    private fun bindOrders(order: Order, previousOrder: Order?) {
        val isCompleted = (previousOrder == null ||
                order.type == Order.Type.COMPLETED ||
                contractProvider.hasActiveContract())
        orderInformationAdapter.setShowPriceDetails(!isCompleted)
        if (isCompleted) {
            // Clears the dimmed state of the root view. view is null if this runs before
            // onCreateView.
            ViewDimmer.setDimmed(view, false)
        }
        // setOrders must come before rebuildItems so the rebuilt rows reflect the new pair.
        orderInformationAdapter.setOrders(order, previousOrder)
        orderInformationAdapter.rebuildItems()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    /**
     * Rebinds from the current order and activityOrder on every start, so rows match the latest
     * data before the streams below are subscribed.
     */
    override fun onStart() {
        super.onStart()
        bindOrders(order, activityOrder)

        // Check-ins and device configuration changes both rebuild the items. Both
        // subscriptions end on stop.
        checkInProvider
            .observeCheckIns()
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe {
                orderInformationAdapter.rebuildItems()
            }.disposeOnStop()
        deviceInfoProvider.observeChanges().observeFlowableOnMain()
            .subscribe {
                orderInformationAdapter.rebuildItems()
            }
            .disposeOnStop()
        // Matched by cancelRefresh in onStop, so a refresh runs only while the fragment is
        // started.
        orderInformationAdapter.refreshItems()
    }

    override fun onStop() {
        super.onStop()
        orderInformationAdapter.cancelRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before the adapter, so the list can lay out rows from the
        // first bind.
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = orderInformationAdapter
    }

    override fun onSelected() {
        // Selecting this tab asks the adapter to auto-scroll.
        orderInformationAdapter.requestAutoScroll()
    }

    override fun getScreen(): Screen {
        return OrderDetailsInformation(order.id)
    }

    /**
     * Direction -1 checks upward scrolling, so this is true only while the list is scrolled away
     * from its top.
     */
    override val isEnabled: Boolean
        get() = binding.list.canScrollVertically(-1)
}

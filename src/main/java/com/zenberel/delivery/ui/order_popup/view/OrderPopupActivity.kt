/*
 * Shows the order popup as a full activity instead of a floating window. newIntent packs the order
 * item, notification id and popup into the intent; onCreate reads them lazily and builds an
 * OrderPopupPresenter from them and the injected dependencies, then gives it to the layout's popup
 * view. The activity passes itself to the presenter as the OrderPopupWindow, so a close request
 * finishes the activity, a show request throws, and layout updates are ignored. Back presses go to
 * the presenter.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.screens.base.BaseActivity
import app.clock.Clock
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifier
import com.zenberel.delivery.ui.order_popup.OrderPopupWindow
import app.currencyformat.CurrencyFormatProvider
import app.ui.binding.OrderPopupBinding
import app.format.TemplateFormatter
import javax.inject.Inject
import app.orderpopup.OrderPopupProvider
import app.resources2.AnalyticsTracker
import ru.mibetec.base.formatter.distance.local.DistanceFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.shared.order_list.OrderListItem

/**
 * getSerializableExtra and onBackPressed are deprecated on newer Android APIs.
 */
@Suppress("DEPRECATION")
class OrderPopupActivity : BaseActivity(), OrderPopupWindow {

    companion object IntentFactory {

        /**
         * The extra keys must match the ones read by the lazy properties below.
         */
        fun newIntent(context: Context, orderListItem: OrderListItem, notificationId: Int, popup: OrderPopup): Intent {
            val intent = Intent(context, OrderPopupActivity::class.java)
            intent.putExtra("ORDER_EXTRA", orderListItem)
            intent.putExtra("NOTIFICATION_ID_EXTRA", notificationId)
            intent.putExtra("ORDER_POPUP_EXTRA", popup)
            return intent
        }
    }

    /**
     * All injected fields are lateinit: reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var orderPopupHandler: OrderPopupHandler
    @Inject lateinit var appConfigProvider: AppConfigRepository
    @Inject lateinit var currencyFormatProvider: CurrencyFormatProvider
    @Inject lateinit var distanceFormatter: DistanceFormatter
    @Inject lateinit var orderPopupProvider: OrderPopupProvider
    @Inject lateinit var systemNotificationsManager: OrderPopupNotifier
    @Inject lateinit var clock: Clock
    @Inject lateinit var colors: AnalyticsTracker
    @Inject lateinit var strings: Strings
    @Inject lateinit var apiTemplateFormatter: TemplateFormatter
    @Inject lateinit var authorizationProvider: AuthorizationProvider
    @Inject lateinit var courierProvider: CourierProvider

    /**
     * Read on first access in onCreate; the cast throws if the extra is missing or of another
     * type.
     */
    private val orderListItem by lazy { intent.getSerializableExtra("ORDER_EXTRA") as OrderListItem }
    private val orderPopup by lazy { intent.getSerializableExtra("ORDER_POPUP_EXTRA") as OrderPopup }
    /**
     * Falls back to 0 when the intent has no notification id.
     */
    private val notificationId by lazy { intent.getIntExtra("NOTIFICATION_ID_EXTRA", 0) }
    /**
     * Inflated on first access, which happens in setContentView.
     */
    private val binding by lazy { OrderPopupBinding.inflate(layoutInflater) }
    /**
     * Set only in onCreate; presenter calls such as onBackPressed depend on it being initialised.
     */
    lateinit var presenter: OrderPopupPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Passing this as systemWindowManager routes the presenter's close calls to closeView
        // below.
        presenter = OrderPopupPresenter(
            courierProvider = courierProvider,
            currencyFormatUtils = currencyFormatProvider.currencyFormatUtils,
            orderPopup = orderPopup,
            orderListItem = orderListItem,
            orderPopupProvider = orderPopupProvider,
            systemWindowManager = this,
            systemNotificationsManager = systemNotificationsManager,
            notificationId = notificationId,
            clock = clock,
            strings = strings,
            colors = colors,
            apiTemplateFormatterContract = apiTemplateFormatter
        )
        // Binding the presenter to the popup view lets the view's events reach it.
        binding.orderPopup.presenter = presenter
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen to analytics on every resume, not just on first creation.
        Analytics.trackScreen(OtherScreen.INSTANCE)
    }

    override fun onBackPressed() {
        // super is not called, so back does not finish the activity on its own; the presenter
        // decides what happens.
        presenter.onBackPressed()
    }

    override fun closeView(view: View) {
        finish()
    }

    override fun showView(context: Context, view: View) {
        // error throws IllegalStateException, since the system has already shown the activity.
        error("Operation not supported inside activity")
    }

    /**
     * Intentionally empty: the activity window manages its own layout.
     */
    override fun updateViewLayout(view: View) {
    }
}

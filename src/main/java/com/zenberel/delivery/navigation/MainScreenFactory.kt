/*
 * Maps each main-store action to the Cicerone screen that the main flow navigates to. Activity
 * destinations are wrapped in ActivityScreen lambdas, so their intents are built only when the
 * navigator supplies a Context, through the private helpers at the bottom. The other actions
 * return fragment or screen objects constructed directly from their arguments. The class holds no
 * state, so the actions can be called in any order.
 */
package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.model.migration.local.MigrationPopup
import com.zenberel.delivery.model.onboarding.local.Onboarding
import com.zenberel.delivery.ui.main.store.MainStoreActions
import com.zenberel.delivery.ui.migration.MigrationPopupScreen
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsScreen
import com.zenberel.delivery.ui.onboarding.OnboardingFragmentFactory
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionScreen
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxAgreementActivity
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormActivity
import com.zenberel.delivery.ui.waiting_page.WaitingPageActivity
import ru.mibetec.ui.announcement.AnnouncementScreen

class MainScreenFactory : MainStoreActions {

    override fun hideLoading(): ActivityScreen =
        ActivityScreen { waitingPageIntent(it) }

    /**
     * The intent builder takes only a Context.
     */
    override fun showLoading(): ActivityScreen =
        ActivityScreen { gstAgreementIntent(it) }

    override fun showOnboarding(onboarding: Onboarding): OnboardingFragmentFactory =
        OnboardingFragmentFactory(onboarding)

    override fun showEmpty(): ActivityScreen =
        ActivityScreen { gstFormIntent(it) }

    override fun showError(): NotificationSettingsScreen =
        NotificationSettingsScreen()

    /**
     * The order id is captured by the lambda and passed, together with the Context, to the order
     * details list intent builder.
     */
    override fun showMessage(orderId: String): ActivityScreen =
        ActivityScreen { orderDetailsIntent(orderId, it) }

    /**
     * The refreshing flag is passed through unchanged as the filters screen's constructor
     * argument.
     */
    override fun setRefreshing(isRefreshing: Boolean): OrderFiltersSelectionScreen =
        OrderFiltersSelectionScreen(isRefreshing)

    /**
     * Construction is delegated to MigrationPopupScreen's own factory method rather than to a
     * constructor.
     */
    override fun showMigrationPopup(migrationPopup: MigrationPopup): Screen =
        MigrationPopupScreen.createScreen(migrationPopup)

    override fun loadData(): AnnouncementScreen =
        AnnouncementScreen()

    /**
     * Each helper below only forwards to a static intent builder on the target activity; this one
     * also forwards the order id.
     */
    private fun orderDetailsIntent(orderId: String, context: Context): Intent =
        OrderDetailsActivity.buildListIntent(context, orderId)

    private fun gstFormIntent(context: Context): Intent =
        GoodsAndServicesTaxFormActivity.newIntent(context)

    private fun gstAgreementIntent(context: Context): Intent =
        GoodsAndServicesTaxAgreementActivity.createIntent(context)

    private fun waitingPageIntent(context: Context): Intent =
        WaitingPageActivity.createIntent(context)
}

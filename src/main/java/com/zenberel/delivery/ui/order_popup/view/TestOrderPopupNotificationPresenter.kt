/*
 * Drives the order popup with a fixed dialog: a success icon, title and message taken from string
 * resources, and a single button. The accept and reject callbacks do nothing. The button and the
 * back key both close the popup by detaching, removing the view from the system window and hiding
 * the notification with the given id. An orientation change re-lays out the window view.
 */
package com.zenberel.delivery.ui.order_popup.view

import app.res.StringResourceIds
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifier
import com.zenberel.delivery.ui.order_popup.OrderPopupWindow
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import contract.OrderPopupContractView
import contract.OrderPopupPresenter

class TestOrderPopupNotificationPresenter(
    private val systemWindowManager: OrderPopupWindow,
    private val systemNotificationsManager: OrderPopupNotifier,
    private val notificationId: Int,
    private val strings: Strings
) : BasePresenter<OrderPopupContractView>(), OrderPopupPresenter {

    override fun onBackPressed() {
        hideView()
    }

    override fun onAcceptClicked() {}

    override fun onRejectClicked() {}

    override fun onOrientationChanged() {
        // This needs an attached view, because the layout is updated through its system view.
        systemWindowManager.updateViewLayout(view!!.systemView)
    }

    override fun attachView(view: OrderPopupContractView) {
        // The qualifier picks BasePresenter's attachView, since both supertypes declare it.
        super<BasePresenter>.attachView(view)
    }

    override fun onViewAttached(view: OrderPopupContractView) {
        view.showDialog(
            OrderPopupDialog(
                icon = OrderPopupDialog.Icon.SUCCESS,
                title = strings.getString(StringResourceIds.ORDER_POPUP_TITLE),
                message = strings.getString(StringResourceIds.ORDER_POPUP_MESSAGE),
                positiveButton = OrderPopupDialog.Button(strings.getString(StringResourceIds.ORDER_POPUP_BUTTON)) { hideView() },
                negativeButton = null,
                activityChangeComment = null)
        )
    }

    private fun hideView() {
        // Closing runs three steps: detach, remove the view's system view from the window, then
        // hide the notification whose id was passed in.
        onViewDetached()
        systemWindowManager.closeView(view!!.systemView)
        systemNotificationsManager.hide(notificationId)
    }
}

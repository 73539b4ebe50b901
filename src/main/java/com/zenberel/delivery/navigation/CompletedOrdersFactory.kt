/*
 * Routes completed-order entries in two ways. Contract entries open timeslot details as a screen
 * object. Tag entries launch OrderDetailsActivity through an ActivityScreen whose Intent is built
 * only at launch.
 */
package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersPresenterFactory2
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArg
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsScreen
import contracts.ContractId

class CompletedOrdersFactory: CompletedOrdersPresenterFactory2 {
    /**
     * Contract entries open timeslot details keyed by the contract id through
     * TimeslotDetailsArg.createContract.
     */
    override fun createPresenterForOrder(contractId: ContractId): TimeslotDetailsScreen =
        TimeslotDetailsScreen(
            TimeslotDetailsArg.createContract(
                contractId
            )
        )


    /**
     * The lambda captures orderId, and the navigator supplies the Context when the screen starts.
     * The list variant of the OrderDetailsActivity intent is used.
     */
    override fun createPresenterForTag(orderId: String): ActivityScreen = ActivityScreen { context: Context ->
        createOrderDetailsIntent(
            orderId,
            context
        )
    }

    private fun createOrderDetailsIntent(orderId: String, context: Context): Intent {
        return OrderDetailsActivity.buildListIntent(context, orderId)
    }

}

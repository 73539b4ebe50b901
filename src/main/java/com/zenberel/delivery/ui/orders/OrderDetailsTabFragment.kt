/*
 * Base for order detail tab fragments. Each one reads its order from the hosting
 * OrderDetailsActivity and gets updates while started. From onStart until stop, it observes the
 * order by id on the main thread. Each emission is passed to onOrderLoaded together with the
 * activity's previousOrder.
 */
package com.zenberel.delivery.ui.orders

import androidx.fragment.app.Fragment
import javax.inject.Inject
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.local.Order

abstract class OrderDetailsTabFragment : BaseFragment(), OrderDetailsTab {

    @Inject
    lateinit var orderProvider: OrderDataSource

    protected val order: Order get() = orderActivity.order

    abstract fun onOrderLoaded(order: Order, previousOrder: Order?)

    override val tabFragment: Fragment get() = this

    /**
     * The host activity is cast, so order, orderActivity and activityOrder only work while
     * attached to an OrderDetailsActivity.
     */
    protected val orderActivity: OrderDetailsActivity get() = activity as OrderDetailsActivity

    protected val activityOrder: Order? get() = orderActivity.previousOrder

    override fun onStart() {
        super.onStart()
        orderProvider.observeOrder(order.id).observeObservableOnMain().subscribe { order ->
            onOrderLoaded(order, activityOrder)
        }.disposeOnStop()
    }
}

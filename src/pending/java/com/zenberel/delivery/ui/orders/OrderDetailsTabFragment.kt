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

    protected fun getOrder(): Order = getOrderActivity().order

    abstract fun onOrderLoaded(order: Order, previousOrder: Order?)

    override fun getTabFragment(): Fragment = this

    /**
     * Throws ClassCastException if the fragment is hosted by any other activity.
     */
    protected fun getOrderActivity(): OrderDetailsActivity = activity as OrderDetailsActivity

    protected fun getActivityOrder(): Order? = getOrderActivity().previousOrder

    override fun onStart() {
        super.onStart()
        // Subscribed on every start and disposed on stop, so updates arrive only while started.
        // Each emission is paired with the activity's previousOrder, which may be null.
        orderProvider.observeOrder(getOrder().id).observeObservableOnMain().subscribe { order ->
            onOrderLoaded(order, getActivityOrder())
        }.disposeOnStop()
    }
}

package flow

import com.zenberel.delivery.ui.taking.home.OrderPage

/**
 * A main-screen tab that can show an order page: MainFragment hands it the page a push or a deep
 * link asks for.
 */
interface OrderPageHost {

    fun showPage(page: OrderPage, animated: Boolean)
}

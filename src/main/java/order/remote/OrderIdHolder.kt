package order.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Carries one order id under the key "order_id".
 */
class OrderIdHolder(@c_2("order_id") private val id: String) {
}

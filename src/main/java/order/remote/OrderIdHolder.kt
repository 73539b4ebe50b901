/*
 * Wraps an order id so Gson serializes it under the "order_id" key.
 */
package order.remote

import com.google.gson.annotations.SerializedName

class OrderIdHolder(@SerializedName("order_id") private val id: String) {
}

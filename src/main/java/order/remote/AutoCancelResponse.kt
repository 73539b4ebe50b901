/*
 * Holds the server's is_auto_canceled flag, parsed by Gson; it is false when absent and writable
 * only inside the class.
 */
package order.remote

import com.google.gson.annotations.SerializedName

class AutoCancelResponse {
    @SerializedName("is_auto_canceled")
    var isAutoCanceled: Boolean = false
        private set
}

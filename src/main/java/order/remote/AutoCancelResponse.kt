package order.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * The flag is false when the response omits the field, and only deserialization can change it.
 */
class AutoCancelResponse {
    @c_2("is_auto_canceled")
    var isAutoCanceled: Boolean = false
        private set
}

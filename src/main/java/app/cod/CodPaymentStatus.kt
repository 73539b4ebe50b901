/*
 * Holds a payment status reply read by Gson. Both fields stay null when the reply omits them, and
 * their private setters block outside writes.
 */
package app.cod

import com.google.gson.annotations.SerializedName

class CodPaymentStatus {

    @SerializedName("status")
    var status: String? = null
        private set

    @SerializedName("error_message")
    var errorMessage: String? = null
        private set
}

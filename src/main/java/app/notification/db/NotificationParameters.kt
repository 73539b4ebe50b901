/*
 * Closed set of payload shapes a notification can carry, written to and read from JSON by Gson.
 */
package app.notification.db

import com.google.gson.annotations.SerializedName

sealed class NotificationParameters {
    /**
     * The msg property is stored under the JSON key message, not msg.
     */
    class MessageParameters(
        @SerializedName("title")
        val title: String,
        @SerializedName("message")
        val msg: String
    ) : NotificationParameters()

    class OrderPointParameters(
        @SerializedName("orderId")
        val orderId: String,
        @SerializedName("pointId")
        val pointId: String
    ) : NotificationParameters()

    class EmptyParameters: NotificationParameters()
}

package app.notification.db

import com.google.gson.annotations.SerializedName as c_2

/**
 * EmptyParameters has no fields, so Gson writes it as an empty JSON object.
 */
sealed class NotificationParameters {
    class MessageParameters(
        @c_2("title")
        val title: String,
        @c_2("message")
        val msg: String
    ) : NotificationParameters()

    class OrderPointParameters(
        @c_2("orderId")
        val orderId: String,
        @c_2("pointId")
        val pointId: String
    ) : NotificationParameters()

    class EmptyParameters: NotificationParameters()
}

/*
 * Holds a notification record whose typed parameters are kept as one JSON string. The secondary
 * constructor serializes them, and parseParameters reads them back into a subclass the caller
 * chooses.
 */
package app.notification.db

import com.google.gson.GsonBuilder
import com.zenberel.delivery.notifications.action_push.local.ExecutionType
import com.zenberel.delivery.notifications.action_push.local.ProcessingPriority
import com.zenberel.delivery.notifications.action_push.local.ScreenType
import org.joda.time.DateTime

data class ScreenNotification(
    val id: Long,
    val received: DateTime,
    val displayed: Boolean,
    val screen: ScreenType,
    val execution: ExecutionType,
    val priority: ProcessingPriority,
    val parametersString: String
) {

    // New notification with id 0, received now and not yet displayed; parameters are kept as JSON.
    constructor(
        screen: ScreenType,
        execution: ExecutionType,
        priority: ProcessingPriority,
        parameters: NotificationParameters
    ) : this(
        id = 0,
        received = DateTime.now(),
        displayed = false,
        screen = screen,
        execution = execution,
        priority = priority,
        parametersString = GsonBuilder().create().toJson(parameters)
    )

    /**
     * The caller must pass the same subclass that was serialized, because the JSON carries no type
     * tag and Gson only maps fields by name. For example, OrderPointParameters reads orderId and
     * pointId, while a wrong class yields an object with missing fields.
     */
    fun parseParameters(parametersClass: Class<out NotificationParameters>): NotificationParameters {
        return GsonBuilder()
            .create()
            .fromJson(parametersString, parametersClass)
    }
}

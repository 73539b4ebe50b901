/*
 * Supplies the message topic list resource, built once at construction from an API client, the
 * database and the clock.
 */
package topics

import app.clock.Clock
import app.model.response.ApiBuilder
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopicListNetworkResource
import messagetopics.MessageTopicApi
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network.ApiType

internal class MessageTopicListRepository(apiBuilder: ApiBuilder, database: DatabaseAccess, clock: Clock) :
    MessageTopicListSource {
    /**
     * The client is created for the NEW_2_x API type and is only handed on to the resource.
     */
    private val api = apiBuilder.createApi(MessageTopicApi::class.java, ApiType.NEW_2_x)

    /**
     * Because this is a val, every reader of one repository shares the same resource instance.
     */
    override val resource: MessageTopicListNetworkResource =
        MessageTopicListNetworkResource(api, database, clock)
}

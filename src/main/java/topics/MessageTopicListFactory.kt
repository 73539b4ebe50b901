/*
 * Hides the internal repository behind MessageTopicListSource. Each call to create builds a new
 * repository, and with it a new API client.
 */
package topics

import app.clock.Clock
import app.model.response.ApiBuilder
import ru.mibetec.base.model.database.LocalDatabase

class MessageTopicListFactory {
    fun create(apiBuilder: ApiBuilder, database: LocalDatabase, clock: Clock): MessageTopicListSource =
        MessageTopicListRepository(apiBuilder, database, clock)
}

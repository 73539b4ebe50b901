/*
 * Builds the report topic source as a ReportTopicListRepository over the given API builder,
 * database and clock.
 */
package topics

import app.clock.Clock
import app.model.response.ApiBuilder
import ru.mibetec.base.model.database.LocalDatabase

class ReportTopicListFactory {
    fun create(apiBuilder: ApiBuilder, database: LocalDatabase, clock: Clock): ReportTopicListSource =
        ReportTopicListRepository(apiBuilder, database, clock)
}

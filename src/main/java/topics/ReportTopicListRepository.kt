/*
 * Serves the report topics through one ReportTopicListNetworkResource, built when the repository
 * is made from a ReportTopicsApi of type NEW_2_x, the database and the clock.
 */
package topics

import app.clock.Clock
import app.model.response.ApiBuilder
import app.report.ReportTopicsApi
import com.zenberel.delivery.model.messages.topic.report.local.ReportTopicListNetworkResource
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network.ApiType

internal class ReportTopicListRepository(apiBuilder: ApiBuilder, database: DatabaseAccess, clock: Clock) :
    ReportTopicListSource {
    private val api = apiBuilder.createApi(ReportTopicsApi::class.java, ApiType.NEW_2_x)

    override val resource: ReportTopicListNetworkResource =
        ReportTopicListNetworkResource(api, database, clock)
}

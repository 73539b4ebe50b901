package topics

import ru.mibetec.base.model.network_resource.NetworkResource

/**
 * The report topics, as a resource that loads them from the server and keeps them in the database.
 */
interface ReportTopicListSource {
    val resource: NetworkResource
}

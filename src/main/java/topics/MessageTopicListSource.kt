package topics

import ru.mibetec.base.model.network_resource.NetworkResource

/**
 * The message topics, as a resource that loads them from the server and keeps them in the database.
 */
interface MessageTopicListSource {
    val resource: NetworkResource
}

package messagetopics

import com.google.gson.annotations.SerializedName as c_2

/**
 * One message topic as the server sends it. Every field may be absent; MessageTopicRow requires all three.
 */
class MessageTopicDto {

    @c_2("message_topic_id")
    var id: Long? = null
        private set

    @c_2("is_enabled")
    var isEnabled: Boolean? = null
        private set

    @c_2("name")
    var name: String? = null
        private set
}

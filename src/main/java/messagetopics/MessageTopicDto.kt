package messagetopics

import com.google.gson.annotations.SerializedName

/**
 * One message topic as the server sends it. Every field may be absent; MessageTopicRow requires all three.
 */
class MessageTopicDto {

    @SerializedName("message_topic_id")
    var id: Long? = null
        private set

    @SerializedName("is_enabled")
    var isEnabled: Boolean? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set
}

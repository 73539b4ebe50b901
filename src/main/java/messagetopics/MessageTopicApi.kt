/*
 * Retrofit call for the support message topics, and the Gson wrapper for the reply, whose topics
 * stay null when the reply has no message_topics key.
 */
package messagetopics

import app.model.response.BaseApi
import app.network.BaseResponse
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET

interface MessageTopicApi : BaseApi {

    /**
     * The topics a courier can write to support about.
     */
    @GET("get-message-topics")
    fun queryMessageTopics(): Single<MessageTopicsResponse>
}

class MessageTopicsResponse : BaseResponse() {

    @SerializedName("message_topics")
    val topics: List<MessageTopicDto>? = null
}

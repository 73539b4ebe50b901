/*
 * Holds one report topic that Gson fills from the JSON fields report_topic_id and name; both stay
 * null when absent and can be set only inside the class.
 */
package app.report

import com.google.gson.annotations.SerializedName

class ReportTopic {

    @SerializedName("report_topic_id")
    var id: Long? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    /**
     * Topics are equal when both id and name match, nulls included, and hashCode mixes the same
     * two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportTopic) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReportTopicDto(id=$id, name=$name)"
    }
}

package remote

import com.google.gson.annotations.SerializedName

/**
 * One government subsidy as the server sends it. GovernmentSubsidy requires id and title.
 */
class GovernmentSubsidyDto {

    @SerializedName("government_subsidy_id")
    val id: Long? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("is_active")
    val isActive: Boolean? = null
}

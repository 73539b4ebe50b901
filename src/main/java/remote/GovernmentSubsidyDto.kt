package remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * One government subsidy as the server sends it. GovernmentSubsidy requires id and title.
 */
class GovernmentSubsidyDto {

    @c_2("government_subsidy_id")
    val id: Long? = null

    @c_2("title")
    val title: String? = null

    @c_2("is_active")
    val isActive: Boolean? = null
}

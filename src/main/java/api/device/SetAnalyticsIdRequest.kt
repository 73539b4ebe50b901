package api.device

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every identifier is nullable, so any subset of them may be sent
 */
data class SetAnalyticsIdRequest(
    @c_2("adid")
    private val adjustAdvertisingId: String?,
    @c_2("gps_adid")
    private val googleAdvertisingId: String?,
    @c_2("oaid")
    private val huaweiAdvertisingId: String?,
    @c_2("posthog_anon_distinct_id")
    private val postHogAnonDistinctId: String?,
)

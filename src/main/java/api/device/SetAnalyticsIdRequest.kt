/*
 * Request body that carries advertising and analytics identifiers; every field is nullable, so a
 * caller can send any subset of them.
 */
package api.device

import com.google.gson.annotations.SerializedName

data class SetAnalyticsIdRequest(
    @SerializedName("adid")
    private val adjustAdvertisingId: String?,
    @SerializedName("gps_adid")
    private val googleAdvertisingId: String?,
    @SerializedName("oaid")
    private val huaweiAdvertisingId: String?,
    @SerializedName("posthog_anon_distinct_id")
    private val postHogAnonDistinctId: String?,
)

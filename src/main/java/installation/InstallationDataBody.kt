package installation

import com.google.gson.annotations.SerializedName

/**
 * Тело запроса для отправки данных об установке
 */
class InstallationDataBody(
    @SerializedName("installation_datetime")
    private val installationTime: String,
    @SerializedName("media_source")
    private val mediaSource: String,
    @SerializedName("campaign")
    private val campaign: String?,
    @SerializedName("invited_by_courier_id")
    private val referrerId: String?
)

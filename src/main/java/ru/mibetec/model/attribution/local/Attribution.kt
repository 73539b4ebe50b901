package ru.mibetec.model.attribution.local

import org.joda.time.DateTime

/** Campaign attribution that has initiated installation of the application. */
data class Attribution(
    val attributionSource: AttributionSource,
    val mediaSource: String,
    val campaign: String?,
    val installTime: DateTime,
    val promo: String?,
) {
    /** Campaign of this [Attribution] when it is a referral invite. */
    val referralCampaign: String?
        get() = if (mediaSource == "referral_program") campaign else null

    /** Whether this [Attribution] is organic. */
    val isOrganic: Boolean
        get() = mediaSource == "organic"

    /**
     * The empty companion lets extension functions be declared on Attribution.Companion.
     */
    companion object
}

package ru.mibetec.model.attribution.local

/** Possible sources of a campaign attribution. */
enum class AttributionSource {
    APPSFLYER,
    ADJUST,
    /**
     * Used for the placeholder attribution when nothing is stored.
     */
    UNKNOWN
}

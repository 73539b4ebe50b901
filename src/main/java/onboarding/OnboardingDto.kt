/*
 * A popup keyed by onboarding_popup_id, the same key MarkViewedBody sends, with a nullable list of
 * screens.
 */
package onboarding

data class OnboardingDto(
    @com.google.gson.annotations.SerializedName("onboarding_popup_id") val id: Int?,
    @com.google.gson.annotations.SerializedName("screens") val screens: List<OnboardingScreenDto>?
)

/*
 * Fetch reply; onboardingPopup is null when the JSON has no onboarding_popup object.
 */
package onboarding

class OnboardingPopupResponse(
    @com.google.gson.annotations.SerializedName("onboarding_popup") val onboardingPopup: OnboardingDto?
)

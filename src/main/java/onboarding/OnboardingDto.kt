package onboarding

/**
 * screens may be null as well as empty, so handle both cases.
 */
data class OnboardingDto(
    @ib.c_2("onboarding_popup_id") val id: Int?,
    @ib.c_2("screens") val screens: List<OnboardingScreenDto>?
)

package onboarding

/**
 * onboardingPopup may be null, so callers must handle a response that carries no popup.
 */
class OnboardingPopupResponse(
    @ib.c_2("onboarding_popup") val onboardingPopup: OnboardingDto?
)

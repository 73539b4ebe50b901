package onboarding

/**
 * Takes a non-null Int, while OnboardingDto.id is nullable, so a null id has to be handled before
 * this is built.
 */
class MarkViewedBody(@ib.c_2("onboarding_popup_id") private val id: Int)

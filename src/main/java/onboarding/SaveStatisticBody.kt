package onboarding

/**
 * One body carries the views of several screens at once.
 */
class SaveStatisticBody(@ib.c_2("onboarding_popup_screen_statistics") private val statistics : List<OnboardingVideoView>)

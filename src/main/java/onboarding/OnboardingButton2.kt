package onboarding

/**
 * Both fields may be null, so check them before showing the button or opening the link.
 */
class OnboardingButton2(@ib.c_2("link") val link: String?,
                        @ib.c_2("title") val title: String?)

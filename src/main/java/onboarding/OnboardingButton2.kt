/*
 * A button on an onboarding screen, with a nullable link and title.
 */
package onboarding

class OnboardingButton2(@com.google.gson.annotations.SerializedName("link") val link: String?,
                        @com.google.gson.annotations.SerializedName("title") val title: String?)

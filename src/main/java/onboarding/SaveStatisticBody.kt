/*
 * Request body that posts a batch of screen video statistics under one JSON key.
 */
package onboarding

class SaveStatisticBody(@com.google.gson.annotations.SerializedName("onboarding_popup_screen_statistics") private val statistics : List<OnboardingVideoView>)

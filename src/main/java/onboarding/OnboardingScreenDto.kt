/*
 * Content of one popup screen: image, title, text, buttons, an optional video, a background image
 * and a fullscreen flag. Every field is nullable, so a screen may carry any subset of them. Its id
 * uses the same JSON key as OnboardingVideoView, which ties watch statistics to the screen.
 */
package onboarding

data class OnboardingScreenDto(
    @com.google.gson.annotations.SerializedName("onboarding_popup_screen_id") val id: Int?,
    @com.google.gson.annotations.SerializedName("image_url") val imageUrl: String?,
    @com.google.gson.annotations.SerializedName("title") val title: String?,
    @com.google.gson.annotations.SerializedName("text") val text: String?,
    @com.google.gson.annotations.SerializedName("buttons") val buttons: List<OnboardingButton2>?,
    @com.google.gson.annotations.SerializedName("is_fullscreen") val isFullscreen: Boolean?,
    @com.google.gson.annotations.SerializedName("video_url") val videoUrl: String?,
    @com.google.gson.annotations.SerializedName("background_image_url") val bgImageUrl: String?

)

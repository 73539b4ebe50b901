package onboarding

/**
 * isFullscreen is a nullable Boolean, so null is a third state and does not equal false.
 */
data class OnboardingScreenDto(
    @ib.c_2("onboarding_popup_screen_id") val id: Int?,
    @ib.c_2("image_url") val imageUrl: String?,
    @ib.c_2("title") val title: String?,
    @ib.c_2("text") val text: String?,
    @ib.c_2("buttons") val buttons: List<OnboardingButton2>?,
    @ib.c_2("is_fullscreen") val isFullscreen: Boolean?,
    @ib.c_2("video_url") val videoUrl: String?,
    @ib.c_2("background_image_url") val bgImageUrl: String?

)

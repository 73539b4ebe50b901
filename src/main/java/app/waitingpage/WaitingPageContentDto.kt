package app.waitingpage

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, and the mapper passes nulls through unchanged.
 */
data class WaitingPageContentDto(
    @c_2("image_url")
    var imageUrl: String?,
    @c_2("text")
    var text: String?,
    @c_2("button_text")
    var buttonText: String?,
    @c_2("button_link")
    var buttonLink: String?
)

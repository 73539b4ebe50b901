/*
 * Gson-mapped waiting page content; every field is nullable, so any may be missing from the
 * response.
 */
package app.waitingpage

import com.google.gson.annotations.SerializedName

data class WaitingPageContentDto(
    @SerializedName("image_url")
    var imageUrl: String?,
    @SerializedName("text")
    var text: String?,
    @SerializedName("button_text")
    var buttonText: String?,
    @SerializedName("button_link")
    var buttonLink: String?
)

package timeslots

import com.google.gson.annotations.SerializedName

/**
 * Wire form of the tag list; every field may be absent, TagResource rejects a tag without code,
 * name or color.
 */
data class TagsResponse(
    @SerializedName("tags")
    val tags: List<TagDto>? = null
)

data class TagDto(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("description")
    val description: String? = null
)

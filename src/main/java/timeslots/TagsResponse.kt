package timeslots

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wire form of the tag list; every field may be absent, TagResource rejects a tag without code,
 * name or color.
 */
data class TagsResponse(
    @c_2("tags")
    val tags: List<TagDto>? = null
)

data class TagDto(
    @c_2("code")
    val code: String? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("color")
    val color: String? = null,
    @c_2("description")
    val description: String? = null
)

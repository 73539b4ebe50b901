/*
 * Room type converter that stores photos as a JSON array of objects keyed by type and url. The
 * keys are shared companion constants, so writing and reading use the same names.
 */
package ru.mibetec.model.courier.local.converters

import androidx.room.TypeConverter
import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.base.utils.mapJsonObjects
import ru.mibetec.model.courier.local.models.Photo

class PhotoConverter {
    @TypeConverter
    fun toJson(photos: List<Photo>): String {
        return JSONArray(photos.map { photo ->
            JSONObject().apply {
                put(TYPE, photo.type.name)
                put(URL, photo.url)
            }
        }).toString()
    }

    @TypeConverter
    fun fromJson(type: String): List<Photo> {
        // The type is restored with valueOf, so a stored name that matches no Photo.Type constant
        // throws IllegalArgumentException.
        return JSONArray(type).mapJsonObjects { Photo(Photo.Type.valueOf(it.getString(TYPE)), it.getString(URL)) }
    }

    companion object {
        private const val TYPE = "type"
        private const val URL = "url"
    }
}

/*
 * Holds a hint's id and image URL, and the JSON constructor reads both keys, where JSONObject's
 * get throws if either key is missing.
 */
package com.zenberel.delivery.model

import ru.mibetec.base.utils.ParseUtils
import java.io.Serializable
import org.json.JSONObject

data class InvisibleMileHint(val id: Int, val imageUrl: String) : Serializable {

    constructor(json: JSONObject) : this(
        ParseUtils.objToInt(json["invisible_mile_hint_id"]),
        ParseUtils.objToStr(json["invisible_mile_hint_photo_url"])
    )

}

/*
 * Describes a courier's vehicle and converts it to and from a JSON object using identical keys, so
 * toJsonObject output can be read back by the JSON constructor. It implements Serializable.
 */
package ru.mibetec.model.courier.local.models

import java.io.Serializable

import org.json.JSONObject

import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.getOptionalString

data class Vehicle(
    val id: String,
    val typeId: String?,
    val name: String,
    val color: String?,
    val tonnage: String,
    val volume: String,
    val region: String?,
    val registrationPlate: String,
    val isRegistrationFileUploaded: Boolean
) : Serializable {
    
    /**
     * getString and getBoolean throw JSONException for a missing id, name, tonnage_kg, volume_m3,
     * registration_plate or is_registration_file_uploaded; the optional fields are read with
     * getOptionalString.
     */
    constructor(json: JSONObject) : this (
      json.getString("id"),
      json.getOptionalString("type_id"),
      json.getString("name"),
      json.getOptionalString("color"),
      json.getString("tonnage_kg"),
      json.getString("volume_m3"),
      json.getOptionalString("region"),
      json.getString("registration_plate"),
      json.getBoolean("is_registration_file_uploaded")
    )
    
    fun toJsonObject() =
        buildJsonObject {
            put("id", id)
            put("type_id", typeId)
            put("name", name)
            put("color", color)
            put("tonnage_kg", tonnage)
            put("volume_m3", volume)
            put("region", region)
            put("registration_plate", registrationPlate)
            put("is_registration_file_uploaded", isRegistrationFileUploaded)
        }
}

/*
 * Holds a template string and its ordered list of ApiTemplateParam values, built from a remote
 * DTO, an org.json object or a Gson object, and written back out as JSON or to a Parcel. Every
 * JSON input ends in the DTO constructor.
 */
package ru.mibetec.base.model.templates.local

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.base.utils.buildJsonObject
import java.io.Serializable

data class ApiTemplate(
    val template: String,
    val keyValues: List<ApiTemplateParam>,
) : Parcelable, Serializable {

    constructor() : this("", emptyList())

    /**
     * Both DTO fields are asserted non-null, so a missing template or values throws a
     * NullPointerException.
     */
    constructor(dto: ApiTemplateDto) : this(
        template = dto.template!!,
        keyValues = dto.values!!.map { ApiTemplateParam.fromDto(it) }
    )

    /**
     * Gson maps the JSON text onto ApiTemplateDto first, so field names must match that DTO.
     */
    constructor(json: JSONObject) : this(
        GsonBuilder().create().fromJson(json.toString(), ApiTemplateDto::class.java)
    )

    /**
     * The serialized "text" member must itself be a JSON object.
     */
    constructor(element: JsonObject): this(
        JSONObject(element.get("text").toString())
    )

    fun toJsonObject() = buildJsonObject {
        put("template", template)
        put("values", JSONArray(keyValues.map { it.toJsonObject() }))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(template)
        // The count goes before the params so createFromParcel reads exactly that many, in the
        // same order.
        out.writeInt(keyValues.size)
        keyValues.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ApiTemplate> {

            override fun createFromParcel(parcel: Parcel): ApiTemplate {
                // The writer always writes a non-null template, so this assertion holds for
                // parcels written by writeToParcel.
                val template = parcel.readString()!!
                val size = parcel.readInt()
                return ApiTemplate(
                    template,
                    ArrayList<ApiTemplateParam>(size).apply {
                        repeat(size) {
                            this += ApiTemplateParam.CREATOR.createFromParcel(parcel)
                        }
                    }
                )
            }

            override fun newArray(count: Int): Array<ApiTemplate?> {
                return arrayOfNulls(count)
            }
        }

        /**
         * Equal by value to the no-argument constructor's result.
         */
        val BLANK = ApiTemplate("", emptyList())
    }
}

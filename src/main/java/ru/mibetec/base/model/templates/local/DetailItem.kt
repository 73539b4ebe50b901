/*
 * Holds one detail row: an optional icon, a required primary template, and optional secondary and
 * muted templates. It is built either from a DetailItemDto or from raw JSON that Gson first turns
 * into that DTO. writeToParcel and CREATOR.createFromParcel must keep the same field order: icon,
 * primary, secondary, muted. Each optional field is preceded by an int flag, 0 when it is absent
 * and 1 when it is present.
 */
package ru.mibetec.base.model.templates.local

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import java.io.Serializable
import org.json.JSONObject
import ru.mibetec.base.model.templates.remote.DetailItemDto

data class DetailItem(
    val icon: DetailIcon?,
    val primaryText: ApiTemplate,
    val secondaryText: ApiTemplate?,
    val mutedText: ApiTemplate?
) : Parcelable, Serializable {

    /**
     * The !! throws if primary_text is missing, because primaryText is not nullable; absent
     * secondary or muted text stays null.
     */
    constructor(dto: DetailItemDto) : this(
        DetailIcon.findByName(dto.iconName), ApiTemplate(dto.primaryText!!), dto.secondaryText?.let { ApiTemplate(it) }, dto.mutedText?.let { ApiTemplate(it) }
    )

    /**
     * Round-trips the JSONObject through its string form so that Gson maps its keys onto
     * DetailItemDto.
     */
    constructor(json: JSONObject) : this(
        GsonBuilder().create().fromJson(
            json.toString(), DetailItemDto::class.java
        )
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (icon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Only the name is written, and createFromParcel restores the icon with
            // DetailIcon.valueOf, so the name must match that lookup.
            out.writeString(icon.name)
        }

        primaryText.writeToParcel(out, flags)

        if (secondaryText == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            secondaryText.writeToParcel(out, flags)
        }

        if (mutedText == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mutedText.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailItem> = object : Parcelable.Creator<DetailItem> {

            override fun createFromParcel(parcel: Parcel): DetailItem {
                val icon = when {
                    parcel.readInt() == 0 -> null
                    else -> DetailIcon.valueOf(parcel.readString()!!)
                }
                val primaryText = ApiTemplate.CREATOR.createFromParcel(parcel)
                val secondaryText = when {
                    parcel.readInt() == 0 -> null
                    else -> ApiTemplate.CREATOR.createFromParcel(parcel)
                }
                val mutedText = when {
                    parcel.readInt() == 0 -> null
                    else -> ApiTemplate.CREATOR.createFromParcel(parcel)
                }
                return DetailItem(icon, primaryText, secondaryText, mutedText)
            }

            override fun newArray(size: Int): Array<DetailItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

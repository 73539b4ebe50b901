/*
 * Models one template parameter as a key plus a typed value, and converts it between the remote
 * DTO, org.json output and Android Parcels. fromDto picks a Value subclass from the DTO's type tag
 * and parses its JsonElement. toJsonObject writes the key, the subclass's type string and its
 * toJsonValue result. Each Value subclass parcels its own fields and has a creator that reads them
 * back in the same order, while the outer class writes the key and then hands the value to
 * writeParcelable. The type tags written out match those read in, except that "integer" input
 * becomes a Number tagged "float".
 */
package ru.mibetec.base.model.templates.local

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import java.io.Serializable
import java.math.BigDecimal
import org.joda.time.DateTime
import org.joda.time.Period
import org.json.JSONObject
import ru.mibetec.base.model.templates.remote.ApiTemplateParamDto
import ru.mibetec.base.utils.buildJsonObject
import dates.ApiDateFormatter

/**
 * Лоакльное представления [ApiTemplateParamDto]
 */
data class ApiTemplateParam(val key: String, val value: Value) : Parcelable, Serializable {

    /**
     * Each subclass passes its wire type tag here, and toJsonObject emits it as "type".
     */
    sealed class Value(val type: String) : Parcelable, Serializable {

        /**
         * Returns what goes under "value", which is a JSONObject, String or Double depending on
         * the subclass.
         */
        abstract fun toJsonValue(): Any

        data class DateTimeInterval(val from: DateTime, val to: DateTime) : Value("datetime_interval") {

            override fun toJsonValue(): JSONObject {
                return buildJsonObject {
                    put("from", ApiDateFormatter.format(from))
                    put("to", ApiDateFormatter.format(to))
                }
            }

            /**
             * Expects an object with "from" and "to" strings, each parsed by Joda's
             * DateTime(String) constructor; a missing field or non-object input throws.
             */
            internal constructor(json: JsonElement) : this(
                DateTime(json.asJsonObject.get("from")
                    .asString),
                DateTime(json.asJsonObject.get("to")
                    .asString)
            )


            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // from is written before to, the same order createFromParcel reads them back in.
                parcel.writeSerializable(from)
                parcel.writeSerializable(to)
            }

            /**
             * Named CREATOR so that the class exposes the static CREATOR field that Parcel finds
             * by reflection; the other subclasses use the same pattern.
             */
            companion object CREATOR :
                Parcelable.Creator<DateTimeInterval> {
                override fun createFromParcel(parcel: Parcel): DateTimeInterval {
                    return DateTimeInterval(
                        parcel.readSerializable() as DateTime,
                        parcel.readSerializable() as DateTime
                    )
                }

                override fun newArray(size: Int): Array<DateTimeInterval?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class DateTimePrecise(val dateTime: DateTime) : Value("datetime") {

            /**
             * Parses a single date-time string with Joda's DateTime(String) constructor.
             */
            internal constructor(json: JsonElement) : this(DateTime(json.asString))

            override fun toJsonValue(): String = ApiDateFormatter.format(dateTime)

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(dateTime)
            }

            companion object CREATOR :
                Parcelable.Creator<DateTimePrecise> {
                override fun createFromParcel(
                    parcel: Parcel
                ): DateTimePrecise {
                    return DateTimePrecise(parcel.readSerializable() as DateTime)
                }

                override fun newArray(size: Int): Array<DateTimePrecise?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Хранит [Period], а в json сериализуется строкой
         */
        data class DurationString(val period: Period) : Value("duration") {

            /**
             * A trailing "T" is stripped before parsing, so "P1DT" is parsed as "P1D"; other
             * strings go to Period.parse unchanged and throw if they are not ISO periods.
             */
            internal constructor(string: String) : this(Period.parse(string.removeSuffix("T")))

            /**
             * Written back in Joda's ISO period form, so a one-day period becomes "P1D".
             */
            override fun toJsonValue(): String = period.toString()

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(period)
            }

            companion object CREATOR :
                Parcelable.Creator<DurationString> {
                override fun createFromParcel(parcel: Parcel): DurationString {
                    return DurationString(parcel.readSerializable() as Period)
                }

                override fun newArray(size: Int): Array<DurationString?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Money(val money: BigDecimal): Value("money") {
            /**
             * Reads the amount from the JSON value's string form, so "150.50" becomes 150.50 with
             * scale 2.
             */
            internal constructor(json: JsonElement) : this(BigDecimal(json.asString))

            /**
             * toPlainString avoids exponent notation, so an amount parsed from "1E+3" is sent as
             * "1000".
             */
            override fun toJsonValue(): String = money.toPlainString()

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(money)
            }

            companion object CREATOR :
                Parcelable.Creator<Money> {
                override fun createFromParcel(parcel: Parcel): Money {
                    return Money(parcel.readSerializable() as BigDecimal)
                }

                override fun newArray(size: Int): Array<Money?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Tagged "float" whatever it was built from, including DTO values tagged "integer".
         */
        data class Number(val number: BigDecimal): Value("float") {
            internal constructor(int: Int): this(BigDecimal(int))
            internal constructor(double: Double): this(BigDecimal(double))
            internal constructor(string: String): this(BigDecimal(string))

            /**
             * Converted to Double, so a Number built from the integer 5 goes into JSON as 5.0.
             */
            override fun toJsonValue(): Double = number.toDouble()

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(number)
            }

            companion object CREATOR :
                Parcelable.Creator<Number> {
                override fun createFromParcel(parcel: Parcel): Number {
                    return Number(parcel.readSerializable() as BigDecimal)
                }

                override fun newArray(size: Int): Array<Number?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Text(val string: String) : Value("text") {
            override fun toJsonValue(): String = string

            internal constructor(json: JsonElement) : this(json.asString)


            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(string)
            }

            companion object CREATOR :
                Parcelable.Creator<Text> {
                override fun createFromParcel(parcel: Parcel): Text {
                    // readString can return null, and !! turns that into an exception rather than
                    // a Text holding null.
                    return Text(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Text?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Points(val amount: BigDecimal): Value("points") {
            internal constructor(string: String): this(BigDecimal(string))

            /**
             * Like Number, the amount is converted to Double for JSON, even though it is parsed
             * from a string.
             */
            override fun toJsonValue(): Double = amount.toDouble()

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(amount)
            }

            companion object CREATOR :
                Parcelable.Creator<Points> {
                override fun createFromParcel(parcel: Parcel): Points {
                    return Points(parcel.readSerializable() as BigDecimal)
                }

                override fun newArray(size: Int): Array<Points?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * For key "k" and Text("abc") this yields {"key":"k","type":"text","value":"abc"}.
     */
    fun toJsonObject(): JSONObject {
        return buildJsonObject {
            put("key", key)
            put("type", value.type)
            put("value", value.toJsonValue())
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The key is written first, then the value together with its class name so that the matching
     * subclass creator can be found; CREATOR below reads in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeParcelable(value, flags)
    }

    /**
     * Compares key and value; the Value subclasses are data classes, so values are equal when
     * their fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiTemplateParam) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Combines the same two fields that equals compares, using the usual 31 multiplier, so
        // equal objects get equal hashes.
        result = 31 * result + value.hashCode()
        return result
    }

    companion object {
        fun fromDto(dto: ApiTemplateParamDto): ApiTemplateParam {
            // A missing key, type or value throws at once through !!.
            val key = dto.key!!
            val type = dto.type!!
            val json = dto.value!!
            // Unknown tags throw IllegalStateException through error(), and a JsonElement of the
            // wrong shape for its tag throws from the Gson accessor; "integer" 5 becomes
            // Number(BigDecimal(5)).
            val value = when (type) {
                "datetime" -> Value.DateTimePrecise(json)
                "datetime_interval" -> Value.DateTimeInterval(json)
                "duration" -> Value.DurationString(json.asString)
                "money" -> Value.Money(json)
                "text" -> Value.Text(json)
                "float" -> Value.Number(json.asString)
                "integer" -> Value.Number(json.asInt)
                "points" -> Value.Points(json.asString)
                else -> error("Unknown value type: $type")
            }

            return ApiTemplateParam(key, value)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<ApiTemplateParam> {
            override fun createFromParcel(parcel: Parcel): ApiTemplateParam = ApiTemplateParam(
                parcel.readString()!!,
                parcel.readParcelable(ApiTemplateParam::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<ApiTemplateParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}

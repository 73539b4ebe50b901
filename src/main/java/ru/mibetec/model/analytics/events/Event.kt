/*
 * Base class for analytics events: holds the name, per-system alternative names, send behavior and
 * target systems, and turns fields annotated with AnalyticsParam into parameters by reflection.
 * parameters is built once, lazily, from the concrete class's declared fields; parametersBundle
 * converts that map into an Android Bundle.
 */
package ru.mibetec.model.analytics.events

import android.os.Bundle
import java.math.BigDecimal
import java.math.RoundingMode
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.mibetec.base.logging.LogUtils
import ru.mibetec.base.utils.toLowerCaseUS
import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType
import dates.ApiDateFormatter

abstract class Event @JvmOverloads constructor(
    val name: String,
    alternativeNames: Map<AnalyticsSystemType, String>? = emptyMap(),
    behavior: Behavior? = Behavior.REPEATABLE,
    /**
     * The list of systems to send the event.
     *
     * The dry run analytics system is treated in a special way: all events are sent to it
     */
    val systems: List<AnalyticsSystemType> = listOf(AnalyticsSystemType.FIREBASE),
) {
    /** The Java events pass null for the ones that take their default. */
    val alternativeNames: Map<AnalyticsSystemType, String> = alternativeNames ?: emptyMap()
    val behavior: Behavior = behavior ?: Behavior.REPEATABLE

    init {
        // Names over 40 characters are only reported as a logged exception; the event is still
        // created.
        if (name.length > 40) {
            LogUtils.logException(Exception("Event name is too long ($name)"))
        }
    }

    val parameters: Map<String, Any> by lazy {
        // declaredFields covers only the runtime class itself, not fields declared in its
        // superclasses.
        javaClass.declaredFields
            .mapNotNull { field ->
                val paramName = field.annotations
                    .filterIsInstance<AnalyticsParam>()
                    .firstOrNull()?.value ?: return@mapNotNull null
                // Needed because the backing fields of the annotated properties are private.
                field.isAccessible = true

                // A BigDecimal 12.345 becomes the string "12.35" (half-up, two decimals); a field
                // holding null is left out of the map.
                val unknownValue = field.get(this)

                // Serialize enums by their lowercase name, dates by their API format
                val serializedValue = when (unknownValue) {
                    is Enum<*> -> unknownValue.name.toLowerCaseUS()
                    is LocalDate -> ApiDateFormatter.format(unknownValue)
                    is DateTime -> ApiDateFormatter.format(unknownValue)
                    is BigDecimal -> unknownValue.setScale(2, RoundingMode.HALF_UP).toPlainString()
                    else -> unknownValue
                } ?: return@mapNotNull null

                paramName to serializedValue
            }
            .associate { it }
    }

    val parametersBundle: Bundle by lazy {
        val result = Bundle()

        // Values arrive already serialized, so enums and BigDecimals are Strings here; any type
        // not listed makes error throw IllegalStateException.
        parameters.forEach { (name, value) ->
            when (value) {
                is String -> result.putString(name, value)
                is Int -> result.putInt(name, value)
                is Long -> result.putLong(name, value)
                is Float -> result.putFloat(name, value)
                is Double -> result.putDouble(name, value)
                is Boolean -> result.putBoolean(name, value)

                is BigDecimal -> result.putString(
                    name,
                    value.setScale(2, RoundingMode.HALF_UP).toPlainString()
                )

                else -> error("Unknown value type: ${value::class}")
            }
        }

        result
    }

    /**
     * REPEATABLE sends every time, SINGLE once across launches, SINGLE_PER_LAUNCH once per
     * process; Analytics enforces this.
     */
    enum class Behavior {
        REPEATABLE,
        SINGLE,
        SINGLE_PER_LAUNCH,
    }
}

package ru.mibetec.model.analytics.screens

import android.os.Bundle
import dates.ApiDateFormatter
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.mibetec.base.utils.toLowerCaseUS
import ru.mibetec.model.analytics.AnalyticsParam

/**
 * One or more screen contain parameters (such as order ID).
 * If a screen has parameters, one should use a separated screen class.
 */
abstract class Screen(val category: String, val name: String) {

    // Dynamically extract parameters from all fields of the class which are annotated with @AnalyticsParam
    val parameters: Map<String, Any> by lazy {
        // declaredFields covers only fields declared on the concrete subclass, so parameters
        // declared in a parent class are skipped. The map is built once, on first access.
        this::class.java.declaredFields
            .mapNotNull {
                // Fields without @AnalyticsParam are ignored. If two fields share a key, the one
                // that comes later in reflection order wins.
                val annotation = it.annotations.filterIsInstance<AnalyticsParam>().firstOrNull() ?: return@mapNotNull null
                val key = annotation.value

                // Kotlin properties are backed by private fields, so reading them needs access
                // enabled.
                it.isAccessible = true
                // Enums become lowercase names and dates become strings from ApiDateFormatter.
                // Other values pass through unchanged.
                val value = when (val fieldValue = it.get(this)) {
                    is Enum<*> -> fieldValue.name.toLowerCaseUS()
                    is LocalDate -> ApiDateFormatter.format(fieldValue)
                    is DateTime -> ApiDateFormatter.format(fieldValue)
                    else -> fieldValue
                }
                // Null fields are left out, so the map never holds null values.
                if (value != null) {
                    key to value
                } else {
                    null
                }
            }.toMap()
    }

    /**
     * Get parameters as a bundle. This method converts the parameters.
     */
    val parametersBundle: Bundle by lazy {
        val bundle = Bundle()
        // Only String, Int, Long, Float, Double and Boolean fit. Any other type makes first access
        // throw.
        parameters.forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> throw IllegalStateException("Unknown value type: ${value::class}")
            }
        }
        bundle
    }
}

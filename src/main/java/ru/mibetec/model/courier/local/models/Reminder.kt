/*
 * Holds a reminder's text and whether it is important, parsed from JSON.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONObject
import ru.mibetec.base.utils.getOptionalBoolean
import ru.mibetec.base.utils.getOptionalString

data class Reminder(val text: String, val important: Boolean) {

    companion object {

        /**
         * Both fields are required: a missing "text" or "is_important" makes the result null.
         */
        fun parse(reminder: JSONObject): Reminder? {
            val text = getOptionalString(reminder, "text") ?: return null
            val important = getOptionalBoolean(reminder, "is_important") ?: return null
            return Reminder(text, important)
        }

    }
}

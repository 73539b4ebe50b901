/*
 * Lets Room store HelpType by its name; an unknown or null string reads back as null.
 */
package com.zenberel.delivery.model.help.local

import androidx.room.TypeConverter

class HelpTypeConverter {

    @TypeConverter
    fun typeToString(type: HelpType?): String? = type?.name

    @TypeConverter
    fun typeFromString(string: String?): HelpType? = HelpType.values().firstOrNull { it.name == string }
}

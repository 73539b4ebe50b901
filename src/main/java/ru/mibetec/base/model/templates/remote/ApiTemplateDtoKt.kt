/*
 * Converts an ApiTemplateDto into an ApiTemplate, logging any exception the constructor throws and
 * returning null instead.
 */
package ru.mibetec.base.model.templates.remote

import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.templates.local.ApiTemplate

fun ApiTemplateDto.toApiTemplate(): ApiTemplate? {
    return try {
        return ApiTemplate(this)
    } catch (e: Exception) {
        Log.logError("Cannot parse api template", e)
        null
    }
}

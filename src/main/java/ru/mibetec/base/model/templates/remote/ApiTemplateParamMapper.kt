/*
 * Wraps the ApiTemplateParamDto JSON constructor as a function object visible only within this
 * file.
 */
package ru.mibetec.base.model.templates.remote

import org.json.JSONObject

private object ApiTemplateParamMapper : Function1<JSONObject, ApiTemplateParamDto> {
    override fun invoke(p1: JSONObject): ApiTemplateParamDto {
        return ApiTemplateParamDto(p1)
    }
}

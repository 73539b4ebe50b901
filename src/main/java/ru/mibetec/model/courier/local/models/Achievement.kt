/*
 * Holds an achievement or challenge parsed from server JSON and written back in the same shape.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONObject
import ru.mibetec.base.utils.getOptionalJsonObject

/** Достижение или челлендж */
class Achievement private constructor(
    /** Заголовок */
    private val title: String,
    /** Статус */
    private val status: Status,
    /** Действие по тапу */
    private val action: String?,
) {
    /**
     * Status is matched case-insensitively; an unknown value throws IllegalStateException rather
     * than defaulting.
     */
    constructor(json: JSONObject) : this(
        title = json.getString("title"),
        status = Status.entries.find { enumValue ->
            enumValue.name.equals(json.getString("status"), ignoreCase = true)
        } ?: throw IllegalStateException("unknown value '${json.getString("status")}' for 'status' field"),
        action = json.getOptionalJsonObject("action")?.toString(),
    )

    fun toJson(): JSONObject = JSONObject().apply {
        put("title", title)
        put("status", status.name)
        // The action is stored as JSON text and re-parsed; a null action leaves no key, as put
        // with null removes it.
        put("action", action?.let { JSONObject(it) })
    }

    enum class Status {
        SUCCESS,
        PENDING,
        UNSTARTED
    }
}

/*
 * Describes a courier quarantine as an optional description plus a list of documents, and converts
 * it to and from JSON. Each document is parsed by Document.fromJson, which picks the Upload
 * variant when a courier requisite name is present and the Simple variant otherwise. Serialization
 * goes through each document's toJson, where Upload adds the requisite name on top of the shared
 * fields, so the output mirrors the input keys.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.getOptionalJsonArray
import ru.mibetec.base.utils.getOptionalString
import ru.mibetec.base.utils.mapJsonObjects
import ru.mibetec.base.utils.toLowerCaseUS

/**
 * Карантин курьера с обязательым заполнением персональных документов
 */
class Quarantine
(
    /** Описание */
    val description: String?,
    /** Документы */
    val documents: List<Document>
) {
    /** Документ */
    sealed class Document {
        abstract val type: Type
        abstract val code: String
        abstract val title: String

        /**
         * Built from code and type extension, e.g. code "passport" with PDF gives "passport.pdf".
         */
        val fileName: String
            get() = "$code.${type.extension}"

        open fun toJson(): JSONObject =
            JSONObject().apply {
                put("code", code)
                put("title", title)
                // Type is written lower-case, and fromValue reads it back ignoring case.
                put("type", type.name.toLowerCaseUS())
            }

        enum class Type(val extension: String, val mimeType: String) {
            PDF("pdf", "application/pdf");

            companion object {
                /**
                 * Any unrecognised type value falls back to PDF, so this field never fails the
                 * parse.
                 */
                fun fromValue(value: String): Type = values().find { it.name.equals(value, ignoreCase = true) } ?: PDF
            }
        }

        /** Простой документ, рисует только ссылку */
        data class Simple(
            override val code: String,
            override val title: String,
            override val type: Type
        ): Document()

        /** Документ с возможностью загрузки файла */
        data class Upload (
            override val code: String,
            override val title: String,
            override val type: Type,
            /** Соответствующий реквизит анкеты */
            val requisite: String,
        ): Document(), Keyed {
            override val key: String
                get() = requisite

            override fun toJson(): JSONObject =
                super.toJson().apply {
                    // Written under the same key fromJson reads, so a round trip keeps the Upload
                    // variant.
                    put("courier_requisite_name", requisite)
                }
        }

        companion object {
            fun fromJson(json: JSONObject): Document =
                json
                    .run {
                        Triple(
                            getString("code"),
                            getString("title"),
                            Type.fromValue(getString("type"))
                        )
                    }
                    .let { (code, title, type) ->
                        val requisite = json.getOptionalString("courier_requisite_name")
                        // Presence of courier_requisite_name alone decides the variant; its value
                        // is not checked further.
                        if (requisite != null) {
                            Upload(code, title, type, requisite)
                        } else {
                            Simple(code, title, type)
                        }
                    }
        }
    }

    fun toJsonObject(): JSONObject =
        buildJsonObject {
            put("description", description)
            put("documents", JSONArray(documents.map { it.toJson() }))
        }

    companion object {
        fun fromJson(data: JSONObject): Quarantine
        {
            // A missing documents array gives an empty list instead of failing, while code, title
            // and type of each document are required because getString throws when absent.
            return Quarantine(
                description = data.getOptionalString("description"),
                documents = data.getOptionalJsonArray("documents")
                    ?.mapJsonObjects { json -> Document.fromJson(json) }
                    ?: listOf()
            )
        }
    }
}

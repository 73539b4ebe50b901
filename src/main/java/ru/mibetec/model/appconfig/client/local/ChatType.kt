/*
 * Maps a chat label string to its ChatType. fromLabel returns null for a null or unknown label.
 */
package ru.mibetec.model.appconfig.client.local

enum class ChatType(var label: String) {

    INTERCOM("intercom");

    companion object {
        fun fromLabel(label: String?): ChatType? {
            return entries.find { it.label == label }
        }
    }
}

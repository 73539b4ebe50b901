/*
 * Popup outcome levels; findByName matches a constant's name ignoring case and returns null when
 * nothing matches.
 */
package ru.mibetec.model.partner.local

enum class CompatibilityPopupType {
    SUCCESS,
    WARNING,
    ERROR;

    companion object {
        fun findByName(name: String?) =
            values().find { it.name.equals(name, ignoreCase = true) }
    }
}

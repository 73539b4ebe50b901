/*
 * Confirmation transports, with a case-insensitive lookup by name that yields null when nothing
 * matches.
 */
package ru.mibetec.model.shared.registration

enum class ConfirmationTransport {
    SMS,
    CALL,
    PUSH,
    ;

    companion object {

        fun fromName(value: String?): ConfirmationTransport? = entries.find {
            it.name.equals(value, ignoreCase = true)
        }
    }
}

/*
 * Permission outcomes, distinguishing a full grant from a grant while in use.
 */
package ru.mibetec.model.analytics.events

class PermissionEvents {
    enum class Status {
        GRANTED,
        GRANTED_WHILE_USE,
        NOT_GRANTED
    }
}

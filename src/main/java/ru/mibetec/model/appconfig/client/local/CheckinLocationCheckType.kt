/*
 * Enumerates three check-in location check modes: NONE, OPTIONAL and REQUIRED.
 */
package ru.mibetec.model.appconfig.client.local

enum class CheckinLocationCheckType {
    NONE, OPTIONAL, REQUIRED
}

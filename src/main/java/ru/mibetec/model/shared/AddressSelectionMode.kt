/*
 * Chooses how an address is picked: on a map or by text search.
 */
package ru.mibetec.model.shared

enum class AddressSelectionMode {
    MAP,
    TEXT_SEARCH
}

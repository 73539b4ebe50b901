/*
 * Enumerates the four states a map pin can be shown in.
 */
package ru.mibetec.ui.address_selection

enum class MapPinState {
    LOADING,
    IDLE,
    MOVING,
    ERROR
}

/*
 * Names the two zoom bands that getZoomLevel can report.
 */
package ru.mibetec.map.base

enum class ZoomLevel {
    DISTRICTS,
    FAR_AWAY
}

/*
 * Lists the three map engines that code can choose between.
 */
package ru.mibetec.model.shared

enum class MapEngine {
    GOOGLE,
    KAKAO,
    OSM
}

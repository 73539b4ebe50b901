/*
 * Pairs the start and finish place kinds with lowercase string keys.
 */
package com.zenberel.delivery.model.timeslots.local

enum class PlaceType(val key: String) {
    START("start"),
    FINISH("finish")
}

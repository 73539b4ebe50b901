package com.zenberel.delivery.model.navigator.local

/**
 * Navigation transport mode
 */
enum class TransportMode {
    /**
     * Drive mode.
     */
    AUTO,

    /**
     * Walk mode.
     */
    WALK,

    /**
     * Public transport mode.
     */
    PUBLIC
}

package ru.mibetec.base.model.network

/**
 * Which server an API interface talks to: the courier API (NEW_2_x) or the geo service (GEO).
 */
enum class ApiType {
    NEW_2_x,
    GEO
}

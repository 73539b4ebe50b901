/*
 * Enumerates two recommender select modes, ALL and PRIMARY_ONLY.
 */
package ru.mibetec.model.appconfig.client.local

enum class RecommenderSelectMode {
    ALL,
    PRIMARY_ONLY
}

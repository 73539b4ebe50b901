/*
 * Holds one experiment key with its unparsed value and whether Firebase or the backend supplied
 * it.
 */
package ru.mibetec.model.abtesting.local

data class AbExperiment(
    val key: String,
    val rawValue: String,
    val source: Source
) {
    enum class Source {
        FIREBASE,
        BACKEND
    }
}

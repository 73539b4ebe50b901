package ru.mibetec.model.abtesting.local

/**
 * Variants of the top-up amount experiment.
 */
enum class TopUpOptions {

    ONLY_DEBT,

    AT_LEAST_DEBT,

    ANY_AMOUNT,
}

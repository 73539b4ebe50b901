/*
 * Lists three arrival timings; the empty companion object gives extension functions a companion to
 * attach to.
 */
package ru.mibetec.model.order.local

enum class ArrivalStatus {
    ON_TIME, LATE, EARLY;

    companion object
}

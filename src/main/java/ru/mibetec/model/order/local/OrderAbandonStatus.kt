/*
 * Three abandon status levels, declared in the order CRITICAL, WARNING, NORMAL.
 */
package ru.mibetec.model.order.local

enum class OrderAbandonStatus {
    CRITICAL,

    WARNING,

    NORMAL
}

/*
 * Gives string order ids their own type at little or no runtime cost.
 */
package ru.mibetec.model.shared

@JvmInline
value class OrderId(val value: String)

@file:JvmName("BigDecimalUtilsKt")
package ru.mibetec.base.utils

import java.math.BigDecimal

/** Возвращает `true`, если значения почти равны. */

fun BigDecimal.isNearlyEqual(other: BigDecimal): Boolean {
    val difference = this.subtract(other).abs()
    // Values less than 0.001 apart count as equal, so 1.0004 matches 1.0 but 1.001 does not.
    return (difference < BigDecimal("0.001"))
}

/** Возвращает true, если значение больше нуля. */

fun BigDecimal.isPositive(): Boolean = this > BigDecimal.ZERO

/** Возвращает true, если значение меньше нуля. */

fun BigDecimal.isNegative(): Boolean = this < BigDecimal.ZERO

/** Возвращает true, если значение отличается от нуля. */

fun BigDecimal.isNotZero(): Boolean = !this.isZero()

/** Возвращает `true`, если число больше нуля. */

fun BigDecimal.isAboveZero(): Boolean {
    return this > BigDecimal.ZERO
}

/** Возвращает `true`, если число целое. */

fun BigDecimal.isWholeNumber(): Boolean {
    // toBigInteger drops the fraction toward zero (-2.7 gives -2), and the tolerance lets 3.0004
    // count as whole.
    val wholePart = this.toBigInteger().toBigDecimal()
    return wholePart.isNearlyEqual(this)
}

/** Возвращает `true`, если значения равны нулю. */

fun BigDecimal.isZero(): Boolean {
    return this.isNearlyEqual(BigDecimal.ZERO)
}

/** Возвращает `null`, если значение равно нулю. */

fun BigDecimal?.nullIfZero(): BigDecimal? {
    return if (this == null || this.isZero()) {
        null
    } else {
        this
    }
}

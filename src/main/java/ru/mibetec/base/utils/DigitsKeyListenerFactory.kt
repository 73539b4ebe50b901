/*
 * Returns the platform DigitsKeyListener, which accepts only the characters listed in digits.
 */
package ru.mibetec.base.utils

import android.text.method.DigitsKeyListener

object DigitsKeyListenerFactory {
    fun createDigitsListener(digits: String): DigitsKeyListener {
        return DigitsKeyListener.getInstance(digits)
    }
}

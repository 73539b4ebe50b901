/*
 * Logs a bonuses-update failure throwable as an error tagged MainStore, using the fixed failure
 * message object.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.logging.Log2

internal object BonusesUpdateFailureLogger : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        Log2.error(throwable, "MainStore", BonusesUpdateFailureMessage)
    }
}

/*
 * Supplies the fixed log text for a failed bonuses update.
 */
package com.zenberel.delivery.ui.main.store

internal object BonusesUpdateFailureMessage : Function0<String> {
    override fun invoke(): String {
        return "Failure: Update bonuses"
    }
}

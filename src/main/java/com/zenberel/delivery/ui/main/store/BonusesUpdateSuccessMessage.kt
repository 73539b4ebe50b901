/*
 * Supplies the fixed log text for a successful bonuses update.
 */
package com.zenberel.delivery.ui.main.store

internal object BonusesUpdateSuccessMessage : Function0<String> {
    override fun invoke(): String {
        return "Success: Update bonuses"
    }
}

/*
 * Names the two tabs of the bonuses screen, active and finished.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

enum class BonusesTab {
    ACTIVE, FINISHED
}

package com.zenberel.delivery.ui.profile.bonuses.viewmodel

/**
 * Clears the in-progress flag set by onPromoCodeSubmitStarted.
 */
private fun BonusesViewModel.onPromoCodeSubmitEnded(): suspend () -> Unit = {
    BonusesViewModel.setPromoCodeSubmittingFor(this, false)
}

package com.zenberel.delivery.ui.profile.bonuses.viewmodel

/**
 * Sets the in-progress flag that onPromoCodeSubmitEnded clears.
 */
private fun BonusesViewModel.onPromoCodeSubmitStarted(): suspend () -> Unit = {
    BonusesViewModel.setPromoCodeSubmittingFor(this, true)
}

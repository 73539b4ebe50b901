package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import ru.mibetec.model.bonus.local.BonusState

private fun BonusesViewModel.submitPromoCode(): suspend CoroutineScope.() -> BonusState {
    val viewModel = this
    return {
        BonusesViewModel.getPromoCodeProvider(viewModel).removePromoCode(BonusesViewModel.getPromoCodeInput(viewModel)).await()
        // Fetched only after the promo code call completes; an error in either step is thrown.
        BonusesViewModel.getBonusProvider(viewModel).fetchBonusState().await()
    }
}

package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.foundation.text.KeyboardActionScope as j_2

private class PromoCodeInputSubmitAction(private val onSubmitPromoCodeClicked: () -> Unit):
    Function1<j_2, Unit> {
    /**
     * The j_2 scope is ignored; every submit event calls the callback again.
     */
    override fun invoke(scope: j_2) {
        onSubmitPromoCodeClicked()
    }
}

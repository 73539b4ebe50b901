package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.foundation.text.KeyboardActionScope

private class PromoCodeInputSubmitAction(private val onSubmitPromoCodeClicked: () -> Unit):
    Function1<KeyboardActionScope, Unit> {
    /**
     * The KeyboardActionScope scope is ignored; every submit event calls the callback again.
     */
    override fun invoke(scope: KeyboardActionScope) {
        onSubmitPromoCodeClicked()
    }
}

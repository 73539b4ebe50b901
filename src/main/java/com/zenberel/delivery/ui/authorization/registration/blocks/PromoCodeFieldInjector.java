/*
 * Hands a promo provider to a promo code field fragment by assigning its field directly; the
 * abstract class only hosts this static method.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks;

import com.zenberel.delivery.model.promo.PromoProvider;

public abstract class PromoCodeFieldInjector {
    /**
     * This must run before the fragment reads promoCodeProvider.
     */
    public static void injectPromoCode(RegistrationPromoCodeFieldFragment registrationPromoCodeFieldFragment, PromoProvider promoProvider) {
        registrationPromoCodeFieldFragment.promoCodeProvider = promoProvider;
    }
}

/*
 * Applies or removes a promo code given as text, each as a Completable.
 */
package com.zenberel.delivery.model.promo;

import io.reactivex.Completable;

public interface PromoProvider {
  Completable applyPromoCode(String text);

  Completable removePromoCode(String text);
}

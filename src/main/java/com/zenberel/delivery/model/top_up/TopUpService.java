/*
 * Declares a top-up availability check and an asynchronous top-up submission that yields payment
 * page data.
 */
package com.zenberel.delivery.model.top_up;

import paymentpage.PaymentPageData;
import io.reactivex.Single;

import java.math.BigDecimal;

public interface TopUpService {

  boolean isTopUpAvailable();

  Single<PaymentPageData> submitTopUp(BigDecimal amount);
}

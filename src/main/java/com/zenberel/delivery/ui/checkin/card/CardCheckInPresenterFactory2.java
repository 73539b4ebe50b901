/*
 * A static helper has CardCheckInPresenterFactory create the presenter from the payment provider,
 * fragment, order source and strings. It rejects a null result with NullPointerException.
 */
package com.zenberel.delivery.ui.checkin.card;

import com.zenberel.delivery.model.cod.CodPaymentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.order.OrderDataSource;

public abstract class CardCheckInPresenterFactory2 implements Factory {
	public static CardCheckInPresenter providePresenter(CardCheckInPresenterFactory presenterFactory, CodPaymentProvider codPaymentProvider, CardCheckInFragment fragment, OrderDataSource orderDataSource, Strings strings) {
		return Preconditions.checkNotNull(presenterFactory.createPresenter(codPaymentProvider, fragment, orderDataSource, strings));
	}
}

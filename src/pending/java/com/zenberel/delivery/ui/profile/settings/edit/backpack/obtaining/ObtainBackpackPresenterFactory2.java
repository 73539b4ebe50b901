/*
 * Holds one static helper that asks the given ObtainBackpackPresenterFactory's createPresenter for
 * a presenter, throws NullPointerException through Preconditions.checkNotNull if the result is
 * null, and casts it to ObtainBackpackPresenter.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

public abstract class ObtainBackpackPresenterFactory2 implements Factory {
  public static ObtainBackpackPresenter providePresenter(ObtainBackpackPresenterFactory factory,
      CourierProvider courierProvider, ObtainBackpackFragment view, Strings stringResources) {
    return (ObtainBackpackPresenter) Preconditions.checkNotNull(factory.createPresenter(courierProvider, view, stringResources));
  }
}

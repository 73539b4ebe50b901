/*
 * Creates a CheckInTypePresenter through CheckInTypePresentationModule.providePresenter. It passes
 * the fragment, check-in parameters, strings, navigator callbacks, app config, CodPaymentProvider,
 * PaidWaitingProvider and order data source. get() reads the eight Provider fields, casts each
 * value to its expected type and forwards them in a fixed order to the static providePresenter,
 * which rejects a null presenter.
 */
package com.zenberel.delivery.ui.order_checkin.type_selection;

import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.ui.order_checkin.CheckInParameters;
import com.zenberel.delivery.ui.orders.OrderDetailsCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.order.OrderDataSource;

public final class CheckInTypePresenterFactory implements Factory {
    private final CheckInTypePresentationModule module;

    private final Provider fragmentSource;

    private final Provider parametersSource;

    private final Provider stringsSource;

    private final Provider navigatorSource;

    private final Provider appConfigSource;

    private final Provider codPaymentSource;

    private final Provider paidWaitingSource;

    private final Provider orderSource;

    /**
     * Providers must be given in this order: fragment, parameters, strings, navigator, app config,
     * CodPaymentProvider, PaidWaitingProvider, order source. Because all of them are raw Provider
     * types, a mix-up still compiles and only fails later as a ClassCastException in get().
     */
    public CheckInTypePresenterFactory(CheckInTypePresentationModule module2, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.module = module2;
        this.fragmentSource = provider;
        this.parametersSource = provider2;
        this.stringsSource = provider3;
        this.navigatorSource = provider4;
        this.appConfigSource = provider5;
        this.codPaymentSource = provider6;
        this.paidWaitingSource = provider7;
        this.orderSource = provider8;
    }

    public static CheckInTypePresenterFactory create(CheckInTypePresentationModule module2, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new CheckInTypePresenterFactory(module2, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static CheckInTypePresenter providePresenter(CheckInTypePresentationModule checkInTypePresentationModule, CheckInTypeFragment checkInTypeFragment, CheckInParameters checkInParameters, Strings strings, OrderDetailsCallbacks orderDetailsCallbacks, AppConfigRepository appConfigRepository, CodPaymentProvider codPaymentProvider, PaidWaitingProvider paidWaitingProvider, OrderDataSource orderDataSource) {
        // Preconditions.checkNotNull throws NullPointerException when the module returns null.
        return Preconditions.checkNotNull(checkInTypePresentationModule.providePresenter(checkInTypeFragment, checkInParameters, strings, orderDetailsCallbacks, appConfigRepository, codPaymentProvider, paidWaitingProvider, orderDataSource));
    }

    @Override
    public CheckInTypePresenter get() {
        // Each get() call calls get() on all eight providers and asks the module again. Whether
        // the dependencies are shared or fresh depends on how each provider is scoped.
        return providePresenter(this.module, (CheckInTypeFragment) this.fragmentSource.get(), (CheckInParameters) this.parametersSource.get(), (Strings) this.stringsSource.get(), (OrderDetailsCallbacks) this.navigatorSource.get(), (AppConfigRepository) this.appConfigSource.get(), (CodPaymentProvider) this.codPaymentSource.get(), (PaidWaitingProvider) this.paidWaitingSource.get(), (OrderDataSource) this.orderSource.get());
    }
}

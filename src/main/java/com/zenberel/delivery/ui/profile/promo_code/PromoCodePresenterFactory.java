/*
 * A Dagger factory that builds a promo code presenter. It keeps the module and six providers. Each
 * get() pulls one value from each provider, casts it to the type createPresenter expects, and
 * passes them through PromoCodeModule.createPresenter. A null result is rejected with
 * checkNotNull.
 */
package com.zenberel.delivery.ui.profile.promo_code;

import app.clipboard.MessageLogger;
import app.currency.PointsFormatter;

import com.zenberel.delivery.model.promo.PromoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

public final class PromoCodePresenterFactory implements Factory<PromoCodePresenter> {
	/**
	 * The module whose createPresenter does the real construction. This factory only gathers its
	 * arguments.
	 */
	private final PromoCodeModule component;

	/**
	 * A raw provider, so its value is cast in get(). It yields the PromoProvider argument.
	 */
	private final Provider promoCodeRepository;

	private final Provider configProvider;

	/**
	 * The cast in get() turns this value into the MessageLogger argument, not a view.
	 */
	private final Provider viewProvider;

	private final Provider stringsProvider;

	/**
	 * The cast in get() turns this value into the PointsFormatter argument.
	 */
	private final Provider dataProvider;

	private final Provider courierProvider;

	public PromoCodePresenterFactory(PromoCodeModule component, Provider promoCodeRepository,
			Provider configProvider, Provider viewProvider, Provider stringsProvider,
			Provider dataProvider, Provider courierProvider) {
		this.component = component;
		this.promoCodeRepository = promoCodeRepository;
		this.configProvider = configProvider;
		this.viewProvider = viewProvider;
		this.stringsProvider = stringsProvider;
		this.dataProvider = dataProvider;
		this.courierProvider = courierProvider;
	}

	public static PromoCodePresenterFactory create(PromoCodeModule component,
			Provider promoCodeRepository, Provider configProvider, Provider viewProvider,
			Provider stringsProvider, Provider dataProvider, Provider courierProvider) {
		return new PromoCodePresenterFactory(component, promoCodeRepository, configProvider, viewProvider, stringsProvider, dataProvider, courierProvider);
	}

	/**
	 * Dagger's checkNotNull throws a NullPointerException if createPresenter returns null, so
	 * callers never get a null presenter.
	 */
	public static PromoCodePresenter providePresenter(PromoCodeModule instance,
			PromoProvider promoCodeRepository, AppConfigRepository configProvider,
			MessageLogger view, Strings strings, PointsFormatter pointsFormatter,
			CourierProvider courierProvider) {
		return Preconditions.checkNotNull(instance.createPresenter(promoCodeRepository, configProvider, view, strings, pointsFormatter, courierProvider));
	}

	/**
	 * Each call asks every provider again, so a non-scoped provider gives a fresh dependency and a
	 * new presenter each time. A provider of the wrong type fails here with a ClassCastException.
	 */
	@Override
	public PromoCodePresenter get() {
		return providePresenter(component, (PromoProvider) promoCodeRepository.get(), (AppConfigRepository) configProvider.get(), (MessageLogger) viewProvider.get(), (Strings) stringsProvider.get(), (PointsFormatter) dataProvider.get(), (CourierProvider) courierProvider.get());
	}
}

/*
 * Static setters that write a DispatchingAndroidInjector, a LocationTrackingProvider and a
 * MapHelper into the MapWrapperFragment fields injector, locationTrackingProvider and provider.
 * Each is a plain assignment with no checks, so their order does not matter.
 */
package com.zenberel.delivery.ui.maps;

import dagger.android.DispatchingAndroidInjector;

import map.MapHelper;

import ru.mibetec.model.location.LocationTrackingProvider;

public abstract class MapWrapperFragmentInjector {

	/**
	 * Инъекция
	 */
    public static void injectDispatchingInjector(MapWrapperFragment destination, DispatchingAndroidInjector injector) {
		destination.injector = injector;
	}

	/**
	 * Инъекция
	 */
    public static void injectLocationTracking(MapWrapperFragment destination, LocationTrackingProvider locationTrackingProvider) {
		destination.locationTrackingProvider = locationTrackingProvider;
	}

	/**
	 * Инъекция
	 */
    public static void injectMapHelper(MapWrapperFragment destination, MapHelper provider) {
		destination.provider = provider;
	}
}

/*
 * Builds a CameraWrapperPresenter on each get() call by reading a fragment and a Router from two
 * providers and passing them to CameraWrapperModule.providePresenter. The static providePresenter
 * can also be called directly with ready values; it turns a null result into a
 * NullPointerException, so callers never receive null.
 */
package com.zenberel.delivery.ui.camera.wrapper;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraWrapperPresenterFactory implements Factory {
	private final CameraWrapperModule module;

	private final Provider fragmentProvider;

	/**
	 * Despite its name, this provider must yield a Router, because get() casts its value to
	 * Router; any other type fails there with ClassCastException.
	 */
	private final Provider viewProvider;

	public CameraWrapperPresenterFactory(CameraWrapperModule module, Provider fragmentProvider, Provider viewProvider) {
		this.module = module;
		this.fragmentProvider = fragmentProvider;
		this.viewProvider = viewProvider;
	}

	@Override
	public CameraWrapperPresenter get() {
		return providePresenter(module, (CameraWrapperFragment) fragmentProvider.get(), (Router) viewProvider.get());
	}

	public static CameraWrapperPresenterFactory create(CameraWrapperModule module, Provider fragmentProvider,
			Provider viewProvider) {
		return new CameraWrapperPresenterFactory(module, fragmentProvider, viewProvider);
	}

	public static CameraWrapperPresenter providePresenter(CameraWrapperModule instance, CameraWrapperFragment fragment,
			Router router) {
		return Preconditions.checkNotNull(instance.providePresenter(fragment, router));
	}
}

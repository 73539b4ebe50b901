package com.zenberel.delivery.ui.camera.wrapper;

import a5.m_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import qi.a_2;

/**
 * Each get() pulls fresh values from both providers; a provider wired to the wrong type fails at
 * its cast.
 */
public final class CameraWrapperPresenterFactory implements Factory {
	private final CameraWrapperModule module;

	private final a_2 fragmentProvider;

	private final a_2 viewProvider;

	public CameraWrapperPresenterFactory(CameraWrapperModule module, a_2 fragmentProvider, a_2 viewProvider) {
		this.module = module;
		this.fragmentProvider = fragmentProvider;
		this.viewProvider = viewProvider;
	}

	@Override
	public CameraWrapperPresenter get() {
		return providePresenter(module, (CameraWrapperFragment) fragmentProvider.get(), (m_2) viewProvider.get());
	}

	public static CameraWrapperPresenterFactory create(CameraWrapperModule module, a_2 fragmentProvider,
			a_2 viewProvider) {
		return new CameraWrapperPresenterFactory(module, fragmentProvider, viewProvider);
	}

	public static CameraWrapperPresenter providePresenter(CameraWrapperModule instance, CameraWrapperFragment fragment,
			m_2 router) {
		// Throws NullPointerException if the module returns null, so the result is never null.
		return Preconditions.checkNotNullFromProvides(instance.providePresenter(fragment, router));
	}
}

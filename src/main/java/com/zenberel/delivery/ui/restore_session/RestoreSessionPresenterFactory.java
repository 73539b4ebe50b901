/*
 * Builds RestoreSessionPresenter instances for Dagger by fetching the fragment, an Android Context
 * and the session provider from their Providers on each get() call and passing them to the
 * module's restoreSessionPresenter method. A null result from that method is turned into an
 * exception rather than returned.
 */
package com.zenberel.delivery.ui.restore_session;

import android.content.Context;

import com.zenberel.delivery.model.restore_session.RestoreSessionProvider2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestoreSessionPresenterFactory implements Factory<RestoreSessionPresenter> {
    /**
     * Same object for every get(); unlike the other dependencies it is not re-resolved per call.
     */
    private final RestoreSessionPresentationModule presentationModule;

    private final Provider<RestoreSessionFragment> fragmentProvider;

    private final Provider<Context> contextProvider;

    private final Provider<RestoreSessionProvider2> sessionProvider;

    public RestoreSessionPresenterFactory(RestoreSessionPresentationModule presentationModule, Provider<RestoreSessionFragment> fragmentProvider, Provider<Context> contextProvider, Provider<RestoreSessionProvider2> sessionProvider) {
        this.presentationModule = presentationModule;
        this.fragmentProvider = fragmentProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    public static RestoreSessionPresenterFactory create(RestoreSessionPresentationModule presentationModule, Provider<RestoreSessionFragment> fragmentProvider, Provider<Context> contextProvider, Provider<RestoreSessionProvider2> sessionProvider) {
        return new RestoreSessionPresenterFactory(presentationModule, fragmentProvider, contextProvider, sessionProvider);
    }

    /**
     * The Context argument is whatever contextProvider yields, passed on unchecked; a null from
     * the module fails here as a NullPointerException.
     */
    public static RestoreSessionPresenter createPresenter(RestoreSessionPresentationModule instance, RestoreSessionFragment fragment, Context appContext, RestoreSessionProvider2 sessionProvider) {
        return Preconditions.checkNotNull(instance.restoreSessionPresenter(fragment, appContext, sessionProvider));
    }

    @Override
    public RestoreSessionPresenter get() {
        return createPresenter(presentationModule, fragmentProvider.get(), contextProvider.get(), sessionProvider.get());
    }
}

/*
 * Builds the video tutorial presenter for Dagger. get() pulls one value from each of five
 * providers and passes them, with the held module, to the static providePresenter. That method
 * calls the module's createPresenter and rejects a null result. create is a static alternative to
 * the constructor, and providePresenter can be used on its own when the values are already
 * resolved. Provider fields map to createPresenter's parameters by type and position, not by field
 * name.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial;

import app.dorrenia.DorreNia;

import app.model.response.UserAgent;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

/**
 * Dagger factory for DorreNiaVideoPresenter. The module field is of type
 * DorreNiaVideoPresenterFactory, and its createPresenter does the actual construction.
 */
public final class TutorialVideoPresenterFactory implements Factory {

    /**
     * Held directly, so every get() call builds its presenter through the same module instance.
     */
    private final DorreNiaVideoPresenterFactory module;

    private final Provider<DorreNiaVideoFragment> fragmentProvider;

    /**
     * Carries the DorreNia value passed as createPresenter's second argument.
     */
    private final Provider<DorreNia> settingsProvider;

    /**
     * Carries the UserAgent value passed as createPresenter's third argument.
     */
    private final Provider<UserAgent> repositoryProvider;

    /**
     * Supplies the Router value that createPresenter receives as its fourth argument, named router in
     * providePresenter.
     */
    private final Provider<Router> loggerProvider;

    private final Provider<Strings> stringsProvider;

    /**
     * Stores the providers without checking them, so a null provider fails only when get() reaches
     * it.
     */
    public TutorialVideoPresenterFactory(DorreNiaVideoPresenterFactory module,
                                         Provider<DorreNiaVideoFragment> fragmentProvider,
                                         Provider<DorreNia> settingsProvider,
                                         Provider<UserAgent> repositoryProvider,
                                         Provider<Router> loggerProvider,
                                         Provider<Strings> stringsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.loggerProvider = loggerProvider;
        this.stringsProvider = stringsProvider;
    }

    public static TutorialVideoPresenterFactory create(DorreNiaVideoPresenterFactory module,
                                                       Provider<DorreNiaVideoFragment> fragmentProvider,
                                                       Provider<DorreNia> settingsProvider,
                                                       Provider<UserAgent> repositoryProvider,
                                                       Provider<Router> loggerProvider,
                                                       Provider<Strings> stringsProvider) {
        return new TutorialVideoPresenterFactory(module, fragmentProvider, settingsProvider, repositoryProvider, loggerProvider, stringsProvider);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException if createPresenter returns null, so
     * the return value is never null.
     */
    public static DorreNiaVideoPresenter providePresenter(DorreNiaVideoPresenterFactory module,
                                                                      DorreNiaVideoFragment fragment,
                                                                      DorreNia dorreNia,
                                                                      UserAgent userAgent,
                                                                      Router router,
                                                                      Strings strings) {
        // Argument order follows createPresenter: fragment, tutorial, user agent, Router value,
        // strings.
        return Preconditions.checkNotNull(module.createPresenter(fragment, dorreNia, userAgent, router, strings));
    }

    @Override public DorreNiaVideoPresenter get() {
        // Providers are queried in field order on each call. Whether the results are shared
        // instances depends on how each provider is scoped.
        return providePresenter(module,
              fragmentProvider.get(),
              settingsProvider.get(),
              repositoryProvider.get(),
              loggerProvider.get(),
              stringsProvider.get());
    }
}

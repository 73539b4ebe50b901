package com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial;

import app.dorrenia.DorreNia;

import app.model.response.UserAgent;

import a5.m_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import qi.a_2;

import ru.mibetec.base.resource.strings.Strings;

/**
 * Dagger factory for DorreNiaVideoPresenter. The module field is of type
 * DorreNiaVideoPresenterFactory, and its createPresenter does the actual construction.
 */
public final class TutorialVideoPresenterFactory implements Factory {

    private final DorreNiaVideoPresenterFactory module;

    private final a_2<DorreNiaVideoFragment> fragmentProvider;

    private final a_2<DorreNia> settingsProvider;

    /**
     * Despite the name, this supplies the UserAgent argument.
     */
    private final a_2<UserAgent> repositoryProvider;

    /**
     * Supplies the m_2 value that createPresenter receives as its fourth argument, named router in
     * providePresenter.
     */
    private final a_2<m_2> loggerProvider;

    private final a_2<Strings> stringsProvider;

    public TutorialVideoPresenterFactory(DorreNiaVideoPresenterFactory module,
                                         a_2<DorreNiaVideoFragment> fragmentProvider,
                                         a_2<DorreNia> settingsProvider,
                                         a_2<UserAgent> repositoryProvider,
                                         a_2<m_2> loggerProvider,
                                         a_2<Strings> stringsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.loggerProvider = loggerProvider;
        this.stringsProvider = stringsProvider;
    }

    public static TutorialVideoPresenterFactory create(DorreNiaVideoPresenterFactory module,
                                                       a_2<DorreNiaVideoFragment> fragmentProvider,
                                                       a_2<DorreNia> settingsProvider,
                                                       a_2<UserAgent> repositoryProvider,
                                                       a_2<m_2> loggerProvider,
                                                       a_2<Strings> stringsProvider) {
        return new TutorialVideoPresenterFactory(module, fragmentProvider, settingsProvider, repositoryProvider, loggerProvider, stringsProvider);
    }

    public static DorreNiaVideoPresenter providePresenter(DorreNiaVideoPresenterFactory module,
                                                                      DorreNiaVideoFragment fragment,
                                                                      DorreNia dorreNia,
                                                                      UserAgent userAgent,
                                                                      m_2 router,
                                                                      Strings strings) {
        // Argument order follows createPresenter: fragment, tutorial, user agent, m_2 value,
        // strings.
        return Preconditions.e(module.createPresenter(fragment, dorreNia, userAgent, router, strings));
    }

    /**
     * Resolves all five providers on every call and asks the module again; no instance is kept
     * between calls.
     */
    @Override public DorreNiaVideoPresenter get() {
        return providePresenter(module,
              fragmentProvider.get(),
              settingsProvider.get(),
              repositoryProvider.get(),
              loggerProvider.get(),
              stringsProvider.get());
    }
}

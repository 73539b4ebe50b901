/*
 * Dagger factory that builds a ResubmitRequisitesPresenter by passing a WaitingPageService and
 * Strings from two providers to the module's createPresenter. get() resolves both providers on
 * every call and delegates to the static providePresenter, which the component can also call
 * directly.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list;

import com.zenberel.delivery.model.waiting_page.WaitingPageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class ResubmitRequisitesPresenterFactory2 implements Factory<ResubmitRequisitesPresenter> {
    private final ResubmitRequisitesPresenterFactory module;
    /**
     * Raw Provider. get() casts its value to WaitingPageService, so a binding of any other type
     * throws ClassCastException there.
     */
    private final Provider waitingPageProvider;
    private final Provider stringsProvider;

    public ResubmitRequisitesPresenterFactory2(ResubmitRequisitesPresenterFactory module, Provider waitingPageProvider, Provider stringsProvider) {
        this.module = module;
        this.waitingPageProvider = waitingPageProvider;
        this.stringsProvider = stringsProvider;
    }

    public static ResubmitRequisitesPresenterFactory2 create(ResubmitRequisitesPresenterFactory module, Provider waitingPageProvider, Provider stringsProvider) {
        return new ResubmitRequisitesPresenterFactory2(module, waitingPageProvider, stringsProvider);
    }

    public static ResubmitRequisitesPresenter providePresenter(ResubmitRequisitesPresenterFactory module, WaitingPageService waitingPageService, Strings strings) {
        // checkNotNull throws NullPointerException if createPresenter returns null, so callers
        // never receive a null presenter.
        return Preconditions.checkNotNull(module.createPresenter(waitingPageService, strings));
    }

    @Override
    public ResubmitRequisitesPresenter get() {
        return providePresenter(this.module, (WaitingPageService) this.waitingPageProvider.get(), (Strings) this.stringsProvider.get());
    }
}

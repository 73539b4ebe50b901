/*
 * Dagger factory for ResubmitRequisitesV2ViewModel that reads five dependencies from raw providers
 * and passes them, with the module, to createViewModel. On each get(), the fragment, courier
 * provider, waiting page service, router and strings are read in that order and cast to their
 * types at that point, not when the factory is built. The constructor and create only store
 * references, so nothing is resolved until get() runs.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.viewmodel;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.model.waiting_page.WaitingPageService;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.view.ResubmitRequisitesV2Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

public final class ResubmitRequisitesV2ViewModelFactory implements Factory<ResubmitRequisitesV2ViewModel> {
    private final ResubmitRequisitesV2PresentationModule module;
    private final Provider fragmentProvider;
    private final Provider courierProvider;
    private final Provider waitingPageProvider;
    /**
     * Supplies the Router argument of createViewModel; provideViewModel names that parameter
     * requisites.
     */
    private final Provider requisitesProvider;
    private final Provider stringsProvider;

    public ResubmitRequisitesV2ViewModelFactory(ResubmitRequisitesV2PresentationModule module, Provider fragmentProvider, Provider courierProvider,
            Provider waitingPageProvider, Provider requisitesProvider, Provider stringsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.courierProvider = courierProvider;
        this.waitingPageProvider = waitingPageProvider;
        this.requisitesProvider = requisitesProvider;
        this.stringsProvider = stringsProvider;
    }

    public static ResubmitRequisitesV2ViewModelFactory create(ResubmitRequisitesV2PresentationModule module, Provider fragmentProvider,
            Provider courierProvider, Provider waitingPageProvider, Provider requisitesProvider, Provider stringsProvider) {
        return new ResubmitRequisitesV2ViewModelFactory(module, fragmentProvider, courierProvider, waitingPageProvider, requisitesProvider, stringsProvider);
    }

    /**
     * Static, so the component can call the module without a factory instance. checkNotNull turns
     * a null result from createViewModel into a NullPointerException instead of returning it.
     */
    public static ResubmitRequisitesV2ViewModel provideViewModel(ResubmitRequisitesV2PresentationModule module,
            ResubmitRequisitesV2Fragment fragment, CourierProvider courierProvider, WaitingPageService waitingPageService, Router requisites,
            Strings strings) {
        return Preconditions.checkNotNull(module.createViewModel(fragment, courierProvider, waitingPageService, requisites, strings));
    }

    /**
     * Each call queries every provider again and builds a new view model through the module. This
     * class keeps no cached instance.
     */
    @Override
    public ResubmitRequisitesV2ViewModel get() {
        // Each cast throws ClassCastException if its binding supplies another type.
        // requisitesProvider must yield an Router, and fragmentProvider must yield a
        // ResubmitRequisitesV2Fragment.
        return provideViewModel(this.module, (ResubmitRequisitesV2Fragment) this.fragmentProvider.get(), (CourierProvider) this.courierProvider.get(),
                (WaitingPageService) this.waitingPageProvider.get(), (Router) this.requisitesProvider.get(), (Strings) this.stringsProvider.get());
    }
}

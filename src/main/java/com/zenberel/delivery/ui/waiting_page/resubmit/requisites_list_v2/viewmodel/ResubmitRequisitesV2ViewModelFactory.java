package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.viewmodel;

import a5.m_2;

import com.zenberel.delivery.model.waiting_page.WaitingPageService;
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.view.ResubmitRequisitesV2Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import qi.a_2;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

/**
 * Supplies the v2 view model from a module and five bindings. Each get() reads every provider
 * again and calls the module, with nothing cached in this class.
 */
public final class ResubmitRequisitesV2ViewModelFactory implements Factory<ResubmitRequisitesV2ViewModel> {
    private final ResubmitRequisitesV2PresentationModule module;
    private final a_2 fragmentProvider;
    private final a_2 courierProvider;
    private final a_2 waitingPageProvider;
    private final a_2 requisitesProvider;
    private final a_2 stringsProvider;

    public ResubmitRequisitesV2ViewModelFactory(ResubmitRequisitesV2PresentationModule module, a_2 fragmentProvider, a_2 courierProvider,
            a_2 waitingPageProvider, a_2 requisitesProvider, a_2 stringsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.courierProvider = courierProvider;
        this.waitingPageProvider = waitingPageProvider;
        this.requisitesProvider = requisitesProvider;
        this.stringsProvider = stringsProvider;
    }

    public static ResubmitRequisitesV2ViewModelFactory create(ResubmitRequisitesV2PresentationModule module, a_2 fragmentProvider,
            a_2 courierProvider, a_2 waitingPageProvider, a_2 requisitesProvider, a_2 stringsProvider) {
        return new ResubmitRequisitesV2ViewModelFactory(module, fragmentProvider, courierProvider, waitingPageProvider, requisitesProvider, stringsProvider);
    }

    /**
     * Arguments reach module.createViewModel in this order: fragment, courier provider, waiting
     * page service, requisites, strings. Reordering the providers still compiles and only fails at
     * the casts in get().
     */
    public static ResubmitRequisitesV2ViewModel provideViewModel(ResubmitRequisitesV2PresentationModule module,
            ResubmitRequisitesV2Fragment fragment, CourierProvider courierProvider, WaitingPageService waitingPageService, m_2 requisites,
            Strings strings) {
        return (ResubmitRequisitesV2ViewModel) Preconditions.e(module.createViewModel(fragment, courierProvider, waitingPageService, requisites, strings));
    }

    @Override
    public ResubmitRequisitesV2ViewModel get() {
        // Each cast throws ClassCastException if its binding supplies another type.
        // requisitesProvider must yield an m_2, and fragmentProvider must yield a
        // ResubmitRequisitesV2Fragment.
        return provideViewModel(this.module, (ResubmitRequisitesV2Fragment) this.fragmentProvider.get(), (CourierProvider) this.courierProvider.get(),
                (WaitingPageService) this.waitingPageProvider.get(), (m_2) this.requisitesProvider.get(), (Strings) this.stringsProvider.get());
    }
}

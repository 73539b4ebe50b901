package ru.mibetec.ui.announcement.flow

import announcement.ScreenFactoryContract
import com.zenberel.delivery.model.announcement.AnnouncementRepository
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import viewmodel.ViewModelCreator

class AnnouncementFlowPresentationModule : RouterResolver() {
    fun viewModel(
        fragment: AnnouncementFlowFragment,
        screenFactory: ScreenFactoryContract,
        announcementProvider: AnnouncementRepository,
        strings: Strings
    ) = ViewModelCreator.create(fragment.viewModelOwner) {
        // The view model is created through fragment.viewModelOwner and gets its router from the
        // fragment's own routerHolder.
        AnnouncementFlowViewModel(fragment.routerHolder.router, screenFactory, announcementProvider, strings)
    }
}

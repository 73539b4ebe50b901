package ru.mibetec.ui.announcement.flow

import announcement.ScreenFactoryContract
import com.zenberel.delivery.model.announcement.AnnouncementRepository
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import viewmodel.ViewModelRegistry

class AnnouncementFlowPresentationModule : RouterResolver() {
    fun provideAnnouncementFlowViewModel(
        fragment: AnnouncementFlowFragment,
        screenFactory: ScreenFactoryContract,
        announcementProvider: AnnouncementRepository,
        strings: Strings
    ) = ViewModelRegistry.get(fragment.uniqueId) {
        // The view model is kept under fragment.uniqueId and gets its router from the
        // fragment's own cicerone.
        AnnouncementFlowViewModel(fragment.cicerone.router, screenFactory, announcementProvider, strings)
    }
}

/*
 * Builds a MigrationPopupPresenter from injected dependencies and the fragment's popup. It reads
 * fragment.migrationPopup, which unpacks the fragment's arguments, so the fragment must come from
 * createFragment. The OptionalRouter's router becomes the presenter's nullable router.
 */
package com.zenberel.delivery.ui.migration

import support.chat.ChatApi
import migration.MigrationPopupStore
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.OptionalRouter
import ru.mibetec.model.appconfig.AppConfigRepository

class MigrationPopupPresenterFactory : RouterResolver() {
    fun createPresenter(
        fragment: MigrationPopupFragment,
        migrationPopupProvider: MigrationPopupStore,
        country: Country,
        appConfigProvider: AppConfigRepository,
        chat: ChatApi,
        strings: Strings,
        router: OptionalRouter
    ): MigrationPopupPresenter {
        return MigrationPopupPresenter(
            fragment.migrationPopup,
            migrationPopupProvider,
            country,
            appConfigProvider,
            chat,
            strings,
            router.router
        )
    }
}

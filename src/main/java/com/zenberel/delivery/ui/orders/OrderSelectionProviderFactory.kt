/*
 * Creates an OrderSelectionProvider from the repository's clientAppConfigStore, whose archive flag
 * decides whether selection works.
 */
package com.zenberel.delivery.ui.orders

import ru.mibetec.model.appconfig.AppConfigRepository as AppConfigProviderContract

class OrderSelectionProviderFactory {

    fun createOrderSelectionProvider(appConfigProviderContract: AppConfigProviderContract) = OrderSelectionProvider(appConfigProviderContract.clientAppConfigStore)

}

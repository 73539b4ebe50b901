/*
 * Dependency-injection component with two factory methods that wire the order-batch details
 * screen. The first wraps the fragment's context in a ClipboardWriter, returned as a
 * MessageLogger. That type matches the clipboardProvider parameter of the second factory. The
 * second builds an OrderBatchDetailsPresenter from the fragment's orderBatchId and
 * orderBatchListRefreshId plus the injected collaborators.
 */
package com.zenberel.delivery.ui.order_batch

import app.clipboard.ClipboardWriter
import app.clipboard.MessageLogger
import app.clock.Clock
import app.format.TemplateFormatter
import settings.AppSettings
import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.version_history.VersionHistoryService
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_list.OrderListItemsContract

class OrderBatchDetailsModule : BaseComponent() {

    /**
     * requireContext() throws IllegalStateException when the fragment is not attached, so this
     * factory may only run after attachment.
     */
    fun provideClipboardProvider(fragment: OrderBatchDetailsFragment): MessageLogger {
        return ClipboardWriter(fragment.requireContext())
    }

    fun provideOrderBatchDetailsPresenter(
            fragment: OrderBatchDetailsFragment,
            orderBatchProvider: OrderBatchRepository,
            orderListItemsProvider: OrderListItemsContract,
            orderVersionHistoryProvider: VersionHistoryService,
            appConfigProvider: AppConfigRepository,
            clipboardProvider: MessageLogger,
            timeZoneProvider: AppSettings,
            dateTimeFormatter: DateFormatter,
            currencyFormatUtils: CurrencyFormatUtils,
            strings: Strings,
            apiTemplateFormatterContract: TemplateFormatter,
            clock: Clock
    ): OrderBatchDetailsPresenter {
        // Arguments are positional, so their order must match the presenter's constructor. Both
        // ids are read from the fragment once, when the presenter is built.
        return OrderBatchDetailsPresenter(
                fragment.orderBatchId,
                fragment.orderBatchListRefreshId,
                orderBatchProvider,
                orderListItemsProvider,
                orderVersionHistoryProvider,
                appConfigProvider,
                clipboardProvider,
                timeZoneProvider,
                dateTimeFormatter,
                currencyFormatUtils,
                strings,
                apiTemplateFormatterContract,
                clock
        )
    }
}

/*
 * Builds the edit-order screen's presenter by forwarding the injected services, formatters, router
 * and strings to its constructor, and takes the order id from the fragment.
 */
package ru.mibetec.ui.edit_order

import com.github.terrakok.cicerone.Router
import app.currency.PointsFormatter
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.edit_order.EditOrderService
import ru.mibetec.model.order.OrderDataSource

class EditOrderPresenterFactory : RouterResolver() {
    /**
     * The fragment is read only for its orderId, once, at call time, so that id must already be
     * set; the fragment itself is not handed to the presenter, and every other argument passes
     * through unchanged under the same name.
     */
    fun createPresenter(
        editOrderFragment: EditOrderFragment,
        orderProvider: OrderDataSource,
        editOrderProvider: EditOrderService,
        phoneFormatUtils: PhoneFormat,
        currencyFormatUtils: CurrencyFormatUtils,
        dateTimeFormatter: DateFormatter,
        router: Router,
        strings: Strings,
        screenFactoryContract: EditOrderFactory,
        pointsFormatProvider: PointsFormatter,
    ): EditOrderPresenter = EditOrderPresenter(
        orderProvider = orderProvider,
        editOrderProvider = editOrderProvider,
        orderId = editOrderFragment.orderId,
        phoneFormatUtils = phoneFormatUtils,
        currencyFormatUtils = currencyFormatUtils,
        dateTimeFormatter = dateTimeFormatter,
        router = router,
        strings = strings,
        screenFactoryContract = screenFactoryContract,
        pointsFormatProvider = pointsFormatProvider
    )
}

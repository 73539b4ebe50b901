/*
 * Builds the edit-order service with its flag stored in a private preferences file named
 * "edit_order", and returns it as the EditOrderService interface.
 */
package ru.mibetec.model.edit_order

import android.content.Context
import app.model.response.ApiBuilder
import app.phone.converter.PhoneNumberConverter
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.version_history.VersionHistoryService

class EditOrderProviderFactory {
    fun createEditOrderProvider(context: Context,
                                apiBuilder: ApiBuilder,
                                orderProvider: OrderDataSource,
                                orderVersionHistoryProvider: VersionHistoryService,
                                phoneNumberConverter: PhoneNumberConverter): EditOrderService {
        // The Context is used only to open the preferences file; all other arguments are passed
        // straight to the provider.
        return EditOrderProvider(apiBuilder, orderProvider, orderVersionHistoryProvider, phoneNumberConverter, context.getSharedPreferences("edit_order", Context.MODE_PRIVATE)!!)
    }
}

/*
 * Builds an InvoiceProvider whose InvoiceApi comes from the given ApiBuilder with ApiType.NEW_2_x
 * and the tag InvoiceApi, and passes the file provider and context through unchanged.
 */
package com.zenberel.delivery.model.order.invoices

import android.content.Context
import app.invoice.InvoiceApi
import app.model.response.ApiBuilder
import ru.mibetec.base.model.network.ApiType
import files.FileContentProvider

class InvoiceProviderFactory {

    fun createInvoiceProvider(builder: ApiBuilder,
                              context: Context,
                              fileContentProvider: FileContentProvider): InvoiceProvider {
        return InvoiceProvider(
            builder.createApi(InvoiceApi::class.java, ApiType.NEW_2_x, tag = "InvoiceApi"),
            fileContentProvider, context
        )
    }

}

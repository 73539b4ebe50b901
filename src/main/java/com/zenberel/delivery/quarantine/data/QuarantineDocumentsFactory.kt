/*
 * Builds the quarantine document storage: createProvider asks the ApiBuilder for a
 * CovidDocumentApi client of type NEW_2_x tagged QuarantineDocumentApi and hands it, with the
 * given collaborators, to QuarantineDocumentsProvider.
 */
package com.zenberel.delivery.quarantine.data

import android.content.Context
import app.context.DocumentsSource
import app.covid.CovidDocumentApi
import app.model.response.ApiBuilder
import app.requisites.RemoteSource
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.courier.CourierProvider
import files.FileContentProvider

class QuarantineDocumentsFactory {

    /**
     * Returns the same object unchanged, exposed through its DocumentsSource type; this compiles
     * only because QuarantineDocumentStorage is a DocumentsSource.
     */
    fun asDocumentsSource(contract: QuarantineDocumentStorage): DocumentsSource = contract

    fun createProvider(
        builder: ApiBuilder,
        context: Context,
        courierProvider: CourierProvider,
        fileContentProvider: FileContentProvider,
        requisitesProviderContract: RemoteSource,
    ): QuarantineDocumentStorage =
        QuarantineDocumentsProvider(
            api = builder.createApi(CovidDocumentApi::class.java, ApiType.NEW_2_x, tag = "QuarantineDocumentApi"),
            courierProvider = courierProvider,
            fileContentProvider = fileContentProvider,
            requisitesProviderContract = requisitesProviderContract,
            context = context
        )

}

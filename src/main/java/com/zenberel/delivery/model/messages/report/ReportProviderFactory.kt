/*
 * Builds a ReportProvider from a ReportApi created by the ApiBuilder; a null log source passes
 * through, and its reports then carry no log.
 */
package com.zenberel.delivery.model.messages.report

import app.model.response.ApiBuilder
import reports.ReportApi
import ru.mibetec.base.logging.LogSource

class ReportProviderFactory {
    fun create(apiBuilder: ApiBuilder, logSource: LogSource?): ReportProvider {
        val api = apiBuilder.create(
            ReportApi::class,
            "ReportApi"
        )
        return ReportProvider(api, logSource)
    }
}

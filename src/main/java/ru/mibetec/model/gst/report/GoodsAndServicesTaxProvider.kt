/*
 * Converts between the app's tax Report and the GST API wire types. saveReport flattens each spec
 * into a request item and completes when the API save does; getTaxReport maps the loaded taxpayer
 * data back into a Report. The directions differ: uploads carry the base64 return copy, while
 * loaded specs get it as null and keep only the copy URL.
 */
package ru.mibetec.model.gst.report

import app.report2.Report
import io.reactivex.Completable
import io.reactivex.Single
import java.math.BigDecimal
import ru.mibetec.model.gst.report.local.RegistrationStatus
import ru.mibetec.model.gst.report.local.ThresholdStatus
import gstremote.GoodsAndServicesApi
import gstremote.GoodsAndServicesTaxReportRequest
import gstremote.TaxReportResponse

class GoodsAndServicesTaxProvider(
    private val api: GoodsAndServicesApi
) {
    fun saveReport(report: Report): Completable {
        return api.save(
            GoodsAndServicesTaxReportRequest(
                report.specs.map { spec ->
                    GoodsAndServicesTaxReportRequest.TaxReportRequestItem(
                        year = spec.year,
                        registration_status = spec.registrationStatus.name.lowercase(),
                        threshold_status = spec.thresholdStatus.name.lowercase(),
                        amount = spec.amount?.toPlainString(),
                        income_tax_return_copy_base64 = spec.incomeTaxReturnCopyBase64
                    )
                }
            )
        )
    }

    fun getTaxReport(): Single<Report> {
        return api.loadTaxPayerData()
            .map { response: TaxReportResponse ->
                Report(
                    sinceYear = response.period.sinceYear,
                    untilYear = response.period.untilYear,
                    sinceDay = response.period.sinceDay,
                    untilDay = response.period.untilDay,
                    sinceMonth = response.period.sinceMonth,
                    untilMonth = response.period.untilMonth,
                    specs = response.items.orEmpty().map { item ->
                        Report.Spec(
                            year = item.year,
                            registrationStatus = RegistrationStatus.fromString(item.registrationStatus),
                            thresholdStatus = ThresholdStatus.fromString(item.thresholdStatus),
                            amount = item.amount?.let(::BigDecimal),
                            incomeTaxReturnCopyBase64 = null,
                            incomeTaxReturnCopyUrl = item.incomeTaxReturnCopyUrl,
                        )
                    }
                )
            }
    }
}

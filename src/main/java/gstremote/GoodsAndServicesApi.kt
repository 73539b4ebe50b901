package gstremote

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The courier's GST report: the financial years to fill and what was saved for each.
 */
interface GoodsAndServicesApi {

    @GET("gst-report")
    fun loadTaxPayerData(): Single<TaxReportResponse>

    @POST("save-gst-report")
    fun save(@Body request: GoodsAndServicesTaxReportRequest): Completable
}

/*
 * Retrofit declaration that downloads an order's invoice file with a GET to invoice, passing the
 * id as order_id.
 */
package app.invoice

import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single
import ru.mibetec.base.utils.FileResponse

interface InvoiceApi {

    @GET("invoice")
    fun download(@Query("order_id") id: String): Single<FileResponse>
}

package app.invoice

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import io.reactivex.Single
import ru.mibetec.base.utils.FileResponse

interface InvoiceApi {

    /**
     * The order id is sent as order_id; the body arrives as FileResponse.
     */
    @f_2("invoice")
    fun download(@t_2("order_id") id: String): Single<FileResponse>
}

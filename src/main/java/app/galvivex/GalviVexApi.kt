package app.galvivex

import app.model.response.BaseApi
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import io.reactivex.Single

internal interface GalviVexApi : BaseApi {
    /**
     * Both parameters are sent as strings the caller formats; nothing is formatted here. The
     * current period sends no start date.
     */
    @f_2("courier-statistics")
    fun fetch(
        @t_2("period") period: String,
        @t_2("period_start_date") periodStartDate: String?
    ): Single<GalviVexResponse>
}

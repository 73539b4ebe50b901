package ao

import app.model.response.BaseApi
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The surveys the courier is asked to answer (NPS after an order). The result call hands back
 * the raw response: NpsSurveyProvider reads only whether it succeeded.
 */
interface NpsSurveyApi : BaseApi {

    @GET("available-survey-types")
    fun queryAvailableSurveyTypes(): Single<AvailableSurveyTypesResponse>

    @POST("save-nps-survey-result")
    fun saveNpsSurveyResult(@Body body: NpsSurveyRequest): Single<Response<ResponseBody>>
}

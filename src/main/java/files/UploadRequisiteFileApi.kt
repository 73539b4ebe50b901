package files

import app.model.response.BaseApi
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.mibetec.model.courier.local.models.CourierWithRelations

/**
 * Uploads the file (photo, PDF) of one of the courier's requisites; the answer is the courier as
 * the server now has it.
 */
interface UploadRequisiteFileApi : BaseApi {

    @POST("upload-requisite-file")
    fun upload(@Body request: UploadRequisiteFileRequest): Single<CourierWithRelations>
}

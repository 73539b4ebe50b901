package files

import app.model.response.BaseApi
import io.reactivex.Single
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o
import ru.mibetec.model.courier.local.models.CourierWithRelations

/**
 * Uploads the file (photo, PDF) of one of the courier's requisites; the answer is the courier as
 * the server now has it.
 */
interface UploadRequisiteFileApi : BaseApi {

    @o("upload-requisite-file")
    fun upload(@a_2 request: UploadRequisiteFileRequest): Single<CourierWithRelations>
}

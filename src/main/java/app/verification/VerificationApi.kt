package app.verification

import app.model.response.BaseApi
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o
import io.reactivex.Completable
import io.reactivex.Single

interface VerificationApi : BaseApi {
    /**
     * The Completable carries no result, so callers see only success or failure.
     */
    @o("upload-security-selfie")
    fun uploadSecuritySelfie(@a_2 request: UploadSecuritySelfieRequest): Completable

    @o("security-selfie-verification-status")
    fun querySecuritySelfieVerificationStatus(@a_2 request: QueryStatusRequest): Single<SecuritySelfieStatusResponse>
}

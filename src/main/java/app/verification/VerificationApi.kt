/*
 * Retrofit calls for the security selfie: one uploads the photo and signals only completion, the
 * other queries its verification status; each request runs when its Rx result is subscribed.
 */
package app.verification

import app.model.response.BaseApi
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Completable
import io.reactivex.Single

interface VerificationApi : BaseApi {
    @POST("upload-security-selfie")
    fun uploadSecuritySelfie(@Body request: UploadSecuritySelfieRequest): Completable

    @POST("security-selfie-verification-status")
    fun querySecuritySelfieVerificationStatus(@Body request: QueryStatusRequest): Single<SecuritySelfieStatusResponse>
}

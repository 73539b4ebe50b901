package app.checkin

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single
import app.model.response.ApiResponse
import app.model.response.BaseApi

/**
 * Both code-based check-ins share CheckInWithCodeRequest; only the endpoint tells them apart.
 */
interface CheckInApi : BaseApi {
  /**
   * Record a check-in that needs no photo, recipient name or code.
   */
  @POST("commit-checkin-simple")
  fun checkInSimple(@Body request: CheckInSimpleRequest): Single<CheckInResponse>

  /**
   * Request that a check-in code be sent.
   */
  @POST("send-checkin-code")
  fun dispatchSmsCode(@Body request: DispatchSmsCodeRequest): Single<ApiResponse>

  /**
   * Records a check-in confirmed with a code, which the request carries as checkin_code.
   */
  @POST("commit-checkin-code")
  fun checkInWithCode(@Body request: CheckInWithCodeRequest): Single<CheckInResponse>

  /**
   * Records a check-in with a place photo sent as Base64 text inside the request.
   */
  @POST("commit-checkin-place-photo")
  fun checkInWithPhoto(@Body request: CheckInWithPhotoRequest): Single<CheckInResponse>

  /**
   * Upload a photo of COD payment.
   */
  @POST("upload-cod-payment-photo")
  fun uploadCodPaymentPhoto(@Body request: UploadCodPaymentPhotoRequest): Single<CheckInResponse>

  /**
   * Upload a photo of the back payment.
   */
  @POST("upload-backpayment-photo")
  fun uploadBackPaymentPhoto(@Body request: UploadBackPaymentPhotoRequest): Single<CheckInResponse>

  /**
   * Record a check-in using signature requirement type.
   */
  @POST("commit-checkin-signature")
  fun checkInWithSignature(@Body request: CheckInWithSignatureRequest): Single<CheckInResponse>

  /**
   * Record a check-in using client code requirement type.
   */
  @POST("commit-checkin-client-code")
  fun checkInClientCode(@Body request: CheckInWithCodeRequest): Single<CheckInResponse>
}

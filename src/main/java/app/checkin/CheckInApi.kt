package app.checkin

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o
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
  @o("commit-checkin-simple")
  fun checkInSimple(@a_2 request: CheckInSimpleRequest): Single<CheckInResponse>

  /**
   * Request that a check-in code be sent.
   */
  @o("send-checkin-code")
  fun dispatchSmsCode(@a_2 request: DispatchSmsCodeRequest): Single<ApiResponse>

  /**
   * Records a check-in confirmed with a code, which the request carries as checkin_code.
   */
  @o("commit-checkin-code")
  fun checkInWithCode(@a_2 request: CheckInWithCodeRequest): Single<CheckInResponse>

  /**
   * Records a check-in with a place photo sent as Base64 text inside the request.
   */
  @o("commit-checkin-place-photo")
  fun checkInWithPhoto(@a_2 request: CheckInWithPhotoRequest): Single<CheckInResponse>

  /**
   * Upload a photo of COD payment.
   */
  @o("upload-cod-payment-photo")
  fun uploadCodPaymentPhoto(@a_2 request: UploadCodPaymentPhotoRequest): Single<CheckInResponse>

  /**
   * Upload a photo of the back payment.
   */
  @o("upload-backpayment-photo")
  fun uploadBackPaymentPhoto(@a_2 request: UploadBackPaymentPhotoRequest): Single<CheckInResponse>

  /**
   * Record a check-in using signature requirement type.
   */
  @o("commit-checkin-signature")
  fun checkInWithSignature(@a_2 request: CheckInWithSignatureRequest): Single<CheckInResponse>

  /**
   * Record a check-in using client code requirement type.
   */
  @o("commit-checkin-client-code")
  fun checkInClientCode(@a_2 request: CheckInWithCodeRequest): Single<CheckInResponse>
}

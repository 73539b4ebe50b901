/*
 * Declares Retrofit POST endpoints for device registration: submitting device info returns a
 * parsed response, while permission and analytics-id updates report only completion or error.
 */
package api.device

import retrofit2.http.Body
import retrofit2.http.POST

import app.model.response.BaseApi

import io.reactivex.Completable
import io.reactivex.Single

interface DeviceApi : BaseApi {
    @POST("update-device-info")
    fun submitDeviceInfo(@Body dto: DeviceInfoDto): Single<DeviceInfoResponse>

    @POST("set-application-permissions")
    fun setApplicationPermissions(@Body body: SetApplicationPermissionsBody): Completable

    @POST("set-analytics-id")
    fun setAnalyticsId(@Body body: SetAnalyticsIdRequest): Completable
}

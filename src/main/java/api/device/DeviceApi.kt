package api.device

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o

import app.model.response.BaseApi

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The two Completable calls report only success or error, and any response body is dropped
 */
interface DeviceApi : BaseApi {
    @o("update-device-info")
    fun submitDeviceInfo(@a_2 dto: DeviceInfoDto): Single<DeviceInfoResponse>

    @o("set-application-permissions")
    fun setApplicationPermissions(@a_2 body: SetApplicationPermissionsBody): Completable

    @o("set-analytics-id")
    fun setAnalyticsId(@a_2 body: SetAnalyticsIdRequest): Completable
}

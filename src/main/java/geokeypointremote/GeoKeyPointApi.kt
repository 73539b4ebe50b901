package geokeypointremote

import app.model.response.BaseApi
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The key points timeslots start and finish at; GeoKeyPointResource keeps those of one region.
 */
interface GeoKeyPointApi : BaseApi {

    @GET("geo-keypoints")
    fun loadTimeslotGeoKeyPoints(): Single<GeoKeyPointsResponse>
}

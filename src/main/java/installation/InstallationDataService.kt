/*
 * Declares one Retrofit POST endpoint that sends installation data and returns only completion.
 */
package installation

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.Completable

interface InstallationDataService {
    @POST("set-installation-data")
    fun post(@Body body: InstallationDataBody): Completable
}

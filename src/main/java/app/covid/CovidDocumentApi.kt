/*
 * Declares a Retrofit endpoint that downloads a document by code. Streaming lets the body be read
 * as it arrives instead of being buffered whole in memory.
 */
package app.covid

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import ru.mibetec.base.utils.FileResponse

interface CovidDocumentApi {

    @GET("download-covid-document")
    @Streaming
    fun queryDocumentContents(@Query("code") code: String): Single<FileResponse>
}

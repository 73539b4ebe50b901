package app.covid

import io.reactivex.Single
import annotations2.GET
import annotations2.Query
import retrofit2.http.Streaming
import ru.mibetec.base.utils.DownloadedFile

interface CovidDocumentApi {

    @GET("download-covid-document")
    @Streaming
    fun queryDocumentContents(@Query("code") code: String): Single<DownloadedFile>
}

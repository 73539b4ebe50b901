package files

import app.context.AppSchedulers
import io.reactivex.Single
import java.io.File
import ru.mibetec.base.utils.FileResponse

/**
 * Writes a downloaded file body into a folder under the given name, replacing a file already there.
 */
class FileContentProvider {

    fun saveToDirectory(response: FileResponse, directory: File, fileName: String): Single<File> = Single.fromCallable {
        directory.mkdirs()
        val file = File(directory, fileName)
        response.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    }.subscribeOn(AppSchedulers.ioScheduler)
}

package files

import android.app.Application
import app.base.Schedulers
import io.reactivex.Single
import okhttp3.ResponseBody
import java.io.File

/** Saves downloaded contents into app files; an existing file of the same name is overwritten. */
class FileContentProvider(private val application: Application) {

    fun saveToFile(body: ResponseBody, directory: File, fileName: String): Single<File> =
        Single.fromCallable {
            directory.mkdirs()
            val file = File(directory, fileName)
            body.use { source -> file.outputStream().use { source.byteStream().copyTo(it) } }
            file
        }.subscribeOn(Schedulers.background)
}

package files

import android.content.Context
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.File

/**
 * Writes downloaded content to files in the app's storage.
 */
class FileContentProvider(private val context: Context) {

    /**
     * Replaces any file of that name in directory, creating the directory when needed.
     */
    fun saveToFile(body: ResponseBody, directory: File, name: String): Single<File> =
        Single.fromCallable {
            directory.mkdirs()
            val file = File(directory, name)
            body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            file
        }.subscribeOn(Schedulers.io())
}

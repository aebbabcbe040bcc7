/*
 * Downloads quarantine documents from the document API into an app-specific downloads folder and
 * turns API rejections about requisites into a dedicated error. The document code selects what the
 * API fetches, while the file name fixes where the bytes are saved. As a result, getDocumentFile
 * points at the same path that downloadDocument writes. Clearing deletes the whole folder on the
 * database scheduler.
 */
package com.zenberel.delivery.quarantine.data

import files.FileContentProvider as OrderFilterProvider
import android.content.Context
import android.os.Environment
import app.base.Schedulers
import app.covid.CovidDocumentApi
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.quarantine.data.local.QuarantineDocumentRequisitesException
import io.reactivex.Completable
import io.reactivex.Single
import requisites.RequisiteProvider
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.courier.local.models.Quarantine
import java.io.File

class QuarantineDocumentsProvider(
    private val api: CovidDocumentApi,
    private val fileContentProvider: OrderFilterProvider,
    private val manager: AuthorizationManager,
    private val requisitesProvider: RequisiteProvider,
    context: Context
) : QuarantineDocumentSource {

    /**
     * Resolved once at construction. If getExternalFilesDir returns null, File treats the folder
     * name as a relative path.
     */
    private val downloadDirectory: File =
        File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "downloaded_pdfs")

    override fun clearDownloads(): Completable {
        return Completable.fromAction { downloadDirectory.deleteRecursively() }
            .subscribeOn(Schedulers.database)
    }

    override fun getDocumentFile(document: Quarantine.Document): File {
        return File(downloadDirectory, document.fileName)
    }

    /**
     * Errors from both the query and the save step reach onErrorResumeNext.
     */
    override fun downloadDocument(document: Quarantine.Document): Single<File> {
        return api
            .queryDocumentContents(document.code)
            .flatMap { bytes ->
                fileContentProvider.saveToFile(
                    bytes,
                    downloadDirectory,
                    document.fileName
                )
            }
            .onErrorResumeNext { error ->
                val apiError = (error as? ApiException)?.error
                // Only an ApiException carries parameter messages; any other error yields no codes
                // and is passed on unchanged. For example, the codes missing_email and
                // photo_is_not_approved, with requisite keys email and photo, give missing [email]
                // and waiting [photo], and a QuarantineDocumentRequisitesException replaces the
                // original error. A missing code matches a key anywhere in the code, while a
                // waiting code matches only at its start. Each code maps to the first matching
                // requisite.
                val codes = apiError?.getParameterMessages()?.get("code") ?: emptyList()

                // Собираем список недостающих реквизитов
                val missingRequisites = codes
                    .filter { code -> code.startsWith("missing_") }
                    .mapNotNull { code -> requisitesProvider.requisites.firstOrNull { requisite -> code.contains(requisite.key) } }

                // Собираем список реквизитов, ожидающих проверки
                val waitingForCheckRequisites = codes
                    .filter { code -> code.contains("_is_not_approved") }
                    .mapNotNull { code -> requisitesProvider.requisites.firstOrNull { requisite -> code.startsWith(requisite.key) } }

                when {
                    // Если и те и другие пустые - просто возвращаем ошибку
                    missingRequisites.isEmpty() && waitingForCheckRequisites.isEmpty() -> Single.error(error)
                    // Иначе возвращаем кастомную ошибку
                    else -> Single.error(
                        QuarantineDocumentRequisitesException(
                            missingRequisites,
                            waitingForCheckRequisites
                        )
                    )
                }
            }
    }
}

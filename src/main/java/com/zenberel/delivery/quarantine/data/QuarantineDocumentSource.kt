/*
 * Handles local copies of quarantine documents: clearing the downloads, locating a document's
 * file, and downloading it as an Rx Single.
 */
package com.zenberel.delivery.quarantine.data

import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.model.courier.local.models.Quarantine
import java.io.File

interface QuarantineDocumentSource {

    fun clearDownloads(): Completable

    fun getDocumentFile(document: Quarantine.Document): File

    fun downloadDocument(document: Quarantine.Document): Single<File>
}

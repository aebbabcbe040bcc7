/*
 * Downloads an invoice through the API and saves it as Invoice_<id>.pdf. The file goes in an
 * invoices folder under the app's external Downloads directory, which is resolved once at
 * construction.
 */
package com.zenberel.delivery.model.order.invoices

import android.content.Context
import android.os.Environment
import files.FileContentProvider
import app.invoice.InvoiceApi
import io.reactivex.Single
import java.io.File

class InvoiceProvider(
		private val api: InvoiceApi,
		private val fileContentProvider: FileContentProvider,
		context: Context
) {
	private val invoicesDirectory: File

	fun download(id: String): Single<File> =
			api.download(id).flatMap {
				fileContentProvider.saveToFile(it, invoicesDirectory, "Invoice_$id.pdf")
			}

	init {
		invoicesDirectory = File(context.getExternalFilesDir(
				Environment.DIRECTORY_DOWNLOADS),
				"invoices")
	}
}

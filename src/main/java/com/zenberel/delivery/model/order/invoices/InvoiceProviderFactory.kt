/*
 * Builds an InvoiceProvider from the supplied file provider and context. Its InvoiceApi is created
 * by the given ApiCreator with the NEW_2_x type and the InvoiceApi tag.
 */
package com.zenberel.delivery.model.order.invoices

import android.content.Context
import files.FileContentProvider
import app.invoice.InvoiceApi
import app.network.helpers.ApiCreator
import ru.mibetec.base.model.network.ApiType

class InvoiceProviderFactory {
	fun create(
			builder: ApiCreator,
			context: Context,
			fileContentProvider: FileContentProvider
	): InvoiceProvider {
		return InvoiceProvider(
				builder.createApi(InvoiceApi::class.java, ApiType.NEW_2_x, tag = "InvoiceApi"),
				fileContentProvider,
				context
		)
	}
}

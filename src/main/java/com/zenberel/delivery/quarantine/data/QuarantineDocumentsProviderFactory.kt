/*
 * Wires a QuarantineDocumentsProvider to a CovidDocumentApi built by ApiCreator with the NEW_2_x
 * API type and a tag, and returns it as a QuarantineDocumentSource.
 */
package com.zenberel.delivery.quarantine.data

import files.FileContentProvider as OrderFilterProvider
import android.content.Context
import app.covid.CovidDocumentApi
import app.network.helpers.ApiCreator
import com.zenberel.delivery.model.AuthorizationManager
import requisites.RequisiteProvider
import ru.mibetec.base.model.network.ApiType

class QuarantineDocumentsProviderFactory {
    fun createProvider(
        builder: ApiCreator,
        context: Context,
        fileContentProvider: OrderFilterProvider,
        manager: AuthorizationManager,
        requisitesProvider: RequisiteProvider
    ): QuarantineDocumentSource {
        // Each call builds a new API instance and a new provider, so callers that want one shared
        // provider must keep the result.
        return QuarantineDocumentsProvider(
            builder.createApi(
                CovidDocumentApi::class.java,
                ApiType.NEW_2_x,
                tag = "QuarantineDocumentApi"
            ),
            fileContentProvider,
            manager,
            requisitesProvider,
            context
        )
    }
}

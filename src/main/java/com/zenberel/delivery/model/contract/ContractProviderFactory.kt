/*
 * Wires a ContractProvider from a created ContractApi, a ContractDao taken from the database and
 * the authorization manager.
 */
package com.zenberel.delivery.model.contract

import com.zenberel.delivery.model.AuthorizationManager
import app.network.helpers.ApiCreator
import db.access.DaoProvider
import ru.mibetec.base.model.network.ApiType

class ContractProviderFactory {

    /**
     * Builds a new provider on each call, so callers needing one shared instance must keep the
     * result.
     */
    fun createContractProvider(builder: ApiCreator, database: DaoProvider, manager: AuthorizationManager): ContractProvider {
        return ContractProvider(
            builder.createApi(ContractApi::class.java, ApiType.NEW_2_x, tag = "ContractApi"),
            database.getDao(ContractDao::class.java),
            manager
        )
    }
}

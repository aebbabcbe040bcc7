/*
 * Builds the manual assignment service from an API created by the given ApiCreator and the shared
 * contract provider.
 */
package com.zenberel.delivery.model.contract.manualassign

import com.zenberel.delivery.model.contract.ContractProvider
import app.network.helpers.ApiCreator
import app.contract.ContractApi as ManualAssignApi
import ru.mibetec.base.model.network.ApiType

class ManualAssignProviderFactory {

    /**
     * Returns a fresh instance on each call.
     */
    fun createManualAssignService(builder: ApiCreator, repository: ContractProvider): ManualAssignService {
        return ManualAssignProvider(
            builder.createApi(ManualAssignApi::class.java, ApiType.NEW_2_x, tag = "ManualAssignApi"),
            repository
        )
    }
}

/*
 * Creates an AddContractPointSource by building a ContractApi client of type NEW_2_x through the
 * given ApiCreator and giving it the clock used for request timestamps.
 */
package ru.mibetec.model.add_contract_point

import contractapi.ContractApi
import app.network.helpers.ApiCreator
import ru.mibetec.base.model.network.ApiType
import time.Clock

class AddContractPointProviderFactory {

    fun createAddContractPointProvider(
        apiBuilder: ApiCreator,
        clock: Clock
    ): AddContractPointSource {
        val api = apiBuilder.createApi(ContractApi::class.java, ApiType.NEW_2_x)
        return AddContractPointProvider(api, clock)
    }
}

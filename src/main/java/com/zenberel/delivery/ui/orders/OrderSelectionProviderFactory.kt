/*
 * Creates an OrderSelectionProvider from the client config object that the repository returns at
 * the moment of the call.
 */
package com.zenberel.delivery.ui.orders

import ru.mibetec.model.appconfig.AppConfigRepository

class OrderSelectionProviderFactory {

    fun create(appConfigProviderContract: AppConfigRepository): OrderSelectionProvider {
        return OrderSelectionProvider(appConfigProviderContract.clientConfig)
    }
}

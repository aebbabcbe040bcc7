/*
 * Creates the PaymentPageProvider as a TopUpBalanceProvider using the given API creator.
 */
package com.zenberel.delivery.model.top_up

import app.network.helpers.ApiCreator

class TopUpBalanceProviderFactory {
    fun create(apiBuilder: ApiCreator): PaymentPageProvider {
        return TopUpBalanceProvider(apiBuilder)
    }
}

/*
 * Builds the profile screen's intent to the balance screen. It passes only those courier balances
 * whose third component is true and whose fifth component is false.
 */
package com.zenberel.delivery.ui.balance

import android.content.Context
import android.content.Intent
import navigation.ProfileScreen
import ru.mibetec.model.courier.local.models.CourierWithRelations

class BalanceActivityIntentProvider(
    private val courier: CourierWithRelations
) : ProfileScreen {

    override fun createIntent(context: Context): Intent {
        val filteredBalances = courier
            .balances
            .filter {
                it.component3() && !it.component5()
            }

        return BalanceActivity.createIntent(context, filteredBalances)
    }
}

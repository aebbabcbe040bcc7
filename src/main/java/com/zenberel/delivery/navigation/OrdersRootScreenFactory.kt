/*
 * Supplies the orders root screens. The active and route screens are ProfileScreen wrappers around
 * an intent-building function. The completed screen is constructed directly.
 */
package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.orders.root.OrdersScreenFactoryContract
import com.zenberel.delivery.ui.profile.ProfileActivity
import navigation.ProfileScreen
import ru.mibetec.model.analytics.events.HelpEvents
import completedorders.CompletedOrdersScreen

class OrdersRootScreenFactory : OrdersScreenFactoryContract {
    /**
     * The intent is not built here; ProfileScreen receives the function and supplies a Context
     * when it invokes it.
     */
    override fun getActiveScreen(): ProfileScreen {
        return ProfileScreen.create(intentFunction = ProfileIntentFactory)
    }

    override fun getRouteScreen(): ProfileScreen {
        return ProfileScreen.create(intentFunction = HelpContractsIntentFactory)
    }

    override fun getCompletedScreen(): CompletedOrdersScreen {
        return CompletedOrdersScreen()
    }

    /**
     * Each of these stateless singleton objects implements Function1<Context, Intent>. The same
     * instance is reused on every call, and each intent is built from the Context supplied at
     * invocation.
     */
    private object HelpContractsIntentFactory: Function1<Context, Intent> {
        override fun invoke(context: Context): Intent {
            // Source.ROUTE and HelpType.CONTRACTS are fixed, so this entry always opens contract
            // help attributed to the route.
            return HelpActivity.createIntent(context, HelpEvents.Source.ROUTE, HelpType.CONTRACTS)
        }
    }

    private object ProfileIntentFactory: Function1<Context, Intent> {
        override fun invoke(context: Context): Intent {
            return ProfileActivity.createIntent(context)
        }
    }
}

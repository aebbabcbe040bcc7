/*
 * Creates the edit-order repository. It opens a private SharedPreferences file named "edit_order",
 * where the introduction flag is kept, and passes it in with the given API creator, order store,
 * version history and phone formatter.
 */
package ru.mibetec.model.edit_order

import android.content.Context
import app.network.helpers.ApiCreator
import ru.mibetec.base.formatter.phone.local.PhoneFormatterBase
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.version_history.VersionHistoryProvider

class EditOrderProviderFactory {

    fun create(
        context: Context,
        apiBuilder: ApiCreator,
        orderProvider: OrderRepository,
        orderVersionHistoryProvider: VersionHistoryProvider,
        phoneNumberConverter: PhoneFormatterBase,
    ): EditOrderRepository {

        // MODE_PRIVATE limits the file to this app.
        val preferences = context.getSharedPreferences(
            "edit_order", Context.MODE_PRIVATE
        )

        return EditOrderProvider(
            apiBuilder,
            orderProvider,
            orderVersionHistoryProvider,
            phoneNumberConverter,
            preferences,
        )
    }
}

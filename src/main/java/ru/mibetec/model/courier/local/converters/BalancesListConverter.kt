/*
 * Stores balances as a JSON array string of their JSON objects, and rebuilds the list by passing
 * each element to the Balance constructor.
 */
package ru.mibetec.model.courier.local.converters

import com.zenberel.delivery.model.balance.local.Balance
import org.json.JSONArray
import ru.mibetec.base.utils.mapJsonArray

class BalancesListConverter {

    fun toJson(balances: List<Balance>): String {
        return balances.map { it.toJsonObject() }.let(::JSONArray).toString()
    }

    fun fromJson(balances: String): List<Balance> {
        return JSONArray(balances).mapJsonArray { Balance(it) }
    }

}

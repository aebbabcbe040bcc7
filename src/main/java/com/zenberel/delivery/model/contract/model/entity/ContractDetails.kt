/*
 * Pairs a sign string with an ApiTemplate title, given directly or read from the "sign" and
 * "title" keys of a JSONObject.
 */
package com.zenberel.delivery.model.contract.model.entity

import org.json.JSONObject
import ru.mibetec.base.model.templates.local.ApiTemplate

data class ContractDetails(val sign: String, val title: ApiTemplate) {
    constructor(obj: JSONObject) : this(obj.getString("sign"), ApiTemplate(obj.getJSONObject("title")))

    override fun toString(): String {
        return "Details(sign=$sign, title=$title)"
    }
}

/*
 * Lists the documents that can be missing from a self-employed profile: INN or bank requisites.
 */
package com.zenberel.delivery.model.self_employed.local

enum class MissingDocument {
    INN,
    BANK_REQUISITES,
}

/*
 * Offers two work arrangements at registration: freelance or self-employed.
 */
package com.zenberel.delivery.model.registration.form.items.fields

enum class TurkishWorkingType {
    FREELANCE,
    SELF_EMPLOYED,
}

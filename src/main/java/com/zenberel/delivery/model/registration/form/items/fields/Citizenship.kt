/*
 * Offers two citizenship choices for registration: domestic or foreign.
 */
package com.zenberel.delivery.model.registration.form.items.fields

enum class Citizenship {
    DOMESTIC,
    FOREIGN,
}

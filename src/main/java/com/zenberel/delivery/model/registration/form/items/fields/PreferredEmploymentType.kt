/*
 * Maps preferred employment types to their integer server codes.
 */
package com.zenberel.delivery.model.registration.form.items.fields

enum class PreferredEmploymentType(val serverCode: Int) {
    // Полная занятость
    FULL_TIME(1),

    // Гибкий график
    FLEXIBLE_HOURS(2),

    EXPRESS_DELIVERY(3);

    companion object {
        /**
         * Returns null for an unknown code such as 4.
         */
        fun fromServerCode(code: Int) = values().firstOrNull { it.serverCode == code }
    }
}

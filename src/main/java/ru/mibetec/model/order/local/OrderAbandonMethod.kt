package ru.mibetec.model.order.local

enum class OrderAbandonMethod {
    AUTO, AUTO_FEE_FREE, MANUAL, UNKNOWN;

    companion object {
        /** Matches the server code by name ignoring case; an unknown code becomes UNKNOWN. */
        @JvmStatic
        fun fromString(value: String?): OrderAbandonMethod =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}

/*
 * Maps the server's batches-list display code onto a mode; the mapper calls fromCode while
 * building the config.
 */
package ru.mibetec.model.appconfig.server.local

enum class OrderBatchesListVisibilityMode(val code: String) {
    TWO_SEPARATE_LISTS("together"),
    ONE_ALTERNATING_LIST("instead"),
    ONE_MIXED_LIST("mixed");

    companion object {
        /**
         * Comparison ignores case, so "Mixed" gives ONE_MIXED_LIST; a null or unknown code matches
         * nothing and returns null.
         */
        fun fromCode(code: String?): OrderBatchesListVisibilityMode? {
            for (item in values()) {
                if (item.code.equals(code, ignoreCase = true)) {
                    return item
                }
            }

            return null
        }
    }
}

/*
 * Lists the instruction types the app recognises, each with its server code string; fromCode maps
 * a code back to a type.
 */
package ru.mibetec.model.appconfig.server.local

enum class KnownInstructionType(val code: String) {
    HOW_TO_GET_SNILS("how_to_get_snils"),
    HOW_TO_GET_INN("how_to_get_inn"),
    HOW_TO_MAKE_PHOTO("how_to_make_photo");

    companion object {
        /**
         * Matching is case-sensitive, and an unknown code returns null.
         */
        fun fromCode(code: String): KnownInstructionType? {
            for (item in values()) {
                if (item.code == code) {
                    return item
                }
            }

            return null
        }
    }
}

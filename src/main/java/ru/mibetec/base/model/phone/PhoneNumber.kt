/*
 * Holds a phone string as either a direct or a masked number, and both kinds pass the same
 * non-blank check.
 */
package ru.mibetec.base.model.phone

import java.io.Serializable

sealed class PhoneNumber(raw: String) : Serializable {

    data class Direct(override val raw: String) : PhoneNumber(raw)
    data class Masked(override val raw: String) : PhoneNumber(raw)

    init {
        /**
         * A blank or whitespace-only raw makes either subclass throw IllegalArgumentException when
         * it is constructed.
         */
        require(!raw.isBlank()) { "value of 'raw' should not be blank" }
    }

    abstract val raw: String
}

/*
 * Wraps a list of Consts.Errors in an unchecked exception whose text lists them all.
 */
package ru.mibetec.base.model.network.legacy_error

import ru.mibetec.base.model.network.Consts

class LegacyApiException(val errors: List<Consts.Errors>) : RuntimeException() {
    /**
     * Renders entries like "[A, B]", or "[]" for an empty list, since no message is set.
     */
    override fun toString(): String = errors.joinToString(separator = ", ", prefix = "[", postfix = "]")
}

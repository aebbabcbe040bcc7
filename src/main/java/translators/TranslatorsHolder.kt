package translators

import kotlin.reflect.jvm.internal.impl.types.v0_2

/**
 * Keeps the given list reference as is, without copying it.
 */
class TranslatorsHolder(translators: List<v0_2>) {

    val translators = translators
}

/*
 * Keeps the given TypeAttributeTranslator list and exposes that same list reference as a read-only
 * property.
 */
package translators

import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator

class TranslatorsHolder(translators: List<TypeAttributeTranslator>) {

    val translators = translators
}

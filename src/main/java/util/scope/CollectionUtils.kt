package util.scope

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

// Adds to the receiver in place when it is already a LinkedHashSet, otherwise copies it first
fun <T> Collection<T>?.merge(collection: Collection<T>): Collection<T>? = when {
    // An empty argument returns the receiver as it is, even when it is null.
    collection.isEmpty() -> this
    // Returns the argument itself, so a later merge may add into it if it is a LinkedHashSet.
    this == null -> collection
    else -> when (this) {
        is LinkedHashSet<T> -> this.apply { addAll(collection) }
        else -> LinkedHashSet(this).apply { addAll(collection) }
    }
}

fun filterNotEmpty(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
    val result = SmartList<MemberScope>()
    for (scope in scopes) {
        when {
            // Empty is matched by identity; only that shared instance is dropped.
            scope == null || scope === MemberScope.Empty.INSTANCE -> continue
            else -> result.add(scope)
        }
    }
    return result
}

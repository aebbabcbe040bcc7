/*
 * Supplies a ColorResolver that reads colors from the given Context.
 */
package colors

import android.content.Context

object ColorResolverFactory {

    fun create(context: Context): ColorResolver {
        return ContextColorResolver(context)
    }
}

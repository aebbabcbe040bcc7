/*
 * A fun interface with a single invoke, so a Kotlin lambda can be passed wherever this callback is
 * expected.
 */
package util.function

fun interface NoArgFunction<R> : Function<R> {
    operator fun invoke(): R
}

/*
 * Typed callable that takes one argument and returns R; operator invoke allows call syntax.
 */
package util.function

interface OneArgFunction<P1, R> : Function<R> {
    operator fun invoke(arg1: P1): R
}

/*
 * Typed callable that takes three arguments and returns R; operator invoke allows call syntax.
 */
package util.function

interface ThreeArgFunction<P1, P2, P3, R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3): R
}

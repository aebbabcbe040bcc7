package io.fotoapparat.parameter.selector;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here).
 */
public final class Selectors {

    private Selectors() {
    }

    /** The first selector's non-null answer, in the given order. */
    @SafeVarargs
    public static <Input, Output> SelectorFunction<Input, Output> firstAvailable(final SelectorFunction<Input, Output>... functions) {
        return input -> {
            for (SelectorFunction<Input, Output> function : functions) {
                Output output = function.select(input);
                if (output != null) {
                    return output;
                }
            }
            return null;
        };
    }

    /** The value itself when the options contain it, else null. */
    static <T> SelectorFunction<java.util.Collection<T>, T> single(final T value) {
        return options -> options.contains(value) ? value : null;
    }
}

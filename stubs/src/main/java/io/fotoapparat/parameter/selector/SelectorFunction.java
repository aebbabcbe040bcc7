package io.fotoapparat.parameter.selector;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here): picks one value out of the
 * camera's options, or null when none fits.
 */
public interface SelectorFunction<Input, Output> {
    Output select(Input input);
}

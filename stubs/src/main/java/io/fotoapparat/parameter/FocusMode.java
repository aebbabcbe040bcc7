package io.fotoapparat.parameter;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here): focus modes.
 */
public enum FocusMode {
    FIXED,
    INFINITY,
    MACRO,
    AUTO,
    CONTINUOUS_FOCUS,
    EDOF
}

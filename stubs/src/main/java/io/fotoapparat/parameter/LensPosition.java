package io.fotoapparat.parameter;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here): which camera to open.
 */
public enum LensPosition {
    FRONT,
    BACK,
    EXTERNAL
}

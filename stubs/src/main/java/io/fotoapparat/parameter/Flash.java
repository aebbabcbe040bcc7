package io.fotoapparat.parameter;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here): flash modes.
 */
public enum Flash {
    OFF,
    ON,
    AUTO,
    AUTO_RED_EYE,
    TORCH
}

package io.fotoapparat.parameter;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here): how the preview fills the view.
 */
public enum ScaleType {
    CENTER_CROP,
    CENTER_INSIDE
}

/*
 * Each factory returns its one flash mode only when the camera offers it, else null.
 */
package io.fotoapparat.parameter.selector;

import java.util.Collection;

import io.fotoapparat.parameter.Flash;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here).
 */
public final class FlashSelectors {

    private FlashSelectors() {
    }

    public static SelectorFunction<Collection<Flash>, Flash> off() {
        return Selectors.single(Flash.OFF);
    }

    public static SelectorFunction<Collection<Flash>, Flash> autoFlash() {
        return Selectors.single(Flash.AUTO);
    }

    public static SelectorFunction<Collection<Flash>, Flash> autoRedEye() {
        return Selectors.single(Flash.AUTO_RED_EYE);
    }

    public static SelectorFunction<Collection<Flash>, Flash> torch() {
        return Selectors.single(Flash.TORCH);
    }
}

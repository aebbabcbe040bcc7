package io.fotoapparat.parameter.selector;

import java.util.Collection;

import io.fotoapparat.parameter.LensPosition;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here).
 */
public final class LensPositionSelectors {

    private LensPositionSelectors() {
    }

    public static SelectorFunction<Collection<LensPosition>, LensPosition> lensPosition(LensPosition position) {
        return Selectors.single(position);
    }
}

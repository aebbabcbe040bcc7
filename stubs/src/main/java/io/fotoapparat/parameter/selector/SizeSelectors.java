package io.fotoapparat.parameter.selector;

import java.util.Collection;

import io.fotoapparat.parameter.Size;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here).
 */
public final class SizeSelectors {

    private SizeSelectors() {
    }

    /** The size with the largest area, or null for no sizes. */
    public static SelectorFunction<Collection<Size>, Size> biggestSize() {
        return sizes -> {
            Size biggest = null;
            for (Size size : sizes) {
                if (biggest == null || (long) size.width * size.height > (long) biggest.width * biggest.height) {
                    biggest = size;
                }
            }
            return biggest;
        };
    }
}

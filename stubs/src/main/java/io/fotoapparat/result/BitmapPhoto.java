package io.fotoapparat.result;

import android.graphics.Bitmap;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here): a taken photo and how far it
 * is turned against the screen.
 */
public class BitmapPhoto {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    public BitmapPhoto(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }
}

package io.fotoapparat.result;

import java.util.concurrent.Callable;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here): the result of takePicture.
 */
public class PhotoResult {

    private final Callable<BitmapPhoto> photo;

    public PhotoResult(Callable<BitmapPhoto> photo) {
        this.photo = photo;
    }

    public PendingResult<BitmapPhoto> toBitmap() {
        return new PendingResult<>(photo);
    }
}

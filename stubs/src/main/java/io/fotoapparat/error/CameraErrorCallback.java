package io.fotoapparat.error;

import io.fotoapparat.hardware.CameraException;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here): told of camera failures.
 */
public interface CameraErrorCallback {
    void onError(CameraException e);
}

package io.fotoapparat.hardware;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here): a failure of the camera.
 */
public class CameraException extends RuntimeException {

    public CameraException(String message) {
        super(message);
    }

    public CameraException(String message, Throwable cause) {
        super(message, cause);
    }
}

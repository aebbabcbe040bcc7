package io.fotoapparat.log;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here): receives the camera's log.
 */
public interface Logger {
    void log(String message);
}

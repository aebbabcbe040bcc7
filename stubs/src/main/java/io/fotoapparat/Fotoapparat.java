/*
 * Takes the CameraView's current drawing as the photo; takePicture fails when the camera is not
 * started or the view has no size yet, reports the CameraException to the error callback and then
 * throws it.
 */
package io.fotoapparat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.fotoapparat.error.CameraErrorCallback;
import io.fotoapparat.hardware.CameraException;
import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.selector.SelectorFunction;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here). It finds the device's
 * cameras through android.hardware.Camera but drives no preview: a picture is what the CameraView
 * shows at that moment. Failures go to the error callback.
 */
public class Fotoapparat {

    private final CameraView view;
    private final SelectorFunction<Collection<LensPosition>, LensPosition> lensPositionSelector;
    private final Logger logger;
    private final CameraErrorCallback errorCallback;
    private boolean started;

    Fotoapparat(CameraView view,
                SelectorFunction<Collection<LensPosition>, LensPosition> lensPositionSelector,
                Logger logger,
                CameraErrorCallback errorCallback) {
        this.view = view;
        this.lensPositionSelector = lensPositionSelector;
        this.logger = logger;
        this.errorCallback = errorCallback;
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    /** True when the device has a camera that the lens position selector accepts. */
    public boolean isAvailable() {
        List<LensPosition> positions = new ArrayList<>();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            positions.add(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? LensPosition.FRONT : LensPosition.BACK);
        }
        return lensPositionSelector != null && lensPositionSelector.select(positions) != null;
    }

    public void start() {
        if (!isAvailable()) {
            fail(new CameraException("No camera for the selected lens position"));
            return;
        }
        started = true;
        log("Camera started");
    }

    public void stop() {
        started = false;
        log("Camera stopped");
    }

    public void autoFocus() {
        // This only logs; the library's autoFocus asks the camera to focus.
        log("Auto focus requested");
    }

    public PhotoResult takePicture() {
        return new PhotoResult(() -> {
            if (!started || view == null || view.getWidth() == 0 || view.getHeight() == 0) {
                CameraException error = new CameraException("Camera is not started");
                fail(error);
                throw error;
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // Rotation is always 0 here, whereas the library reports the photo's rotation from the
            // camera's orientation.
            return new BitmapPhoto(bitmap, 0);
        });
    }

    private void fail(CameraException error) {
        log(error.getMessage());
        if (errorCallback != null) {
            errorCallback.onError(error);
        }
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}

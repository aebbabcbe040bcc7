/*
 * Gathers settings through chained setters, each returning the same builder; build throws when no
 * CameraView was set.
 */
package io.fotoapparat;

import android.content.Context;

import java.util.Collection;

import io.fotoapparat.error.CameraErrorCallback;
import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.parameter.Size;
import io.fotoapparat.parameter.selector.SelectorFunction;
import io.fotoapparat.view.CameraView;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here): collects the camera's
 * settings. The stand-in drives no preview, so only the view, lens position, logger and error
 * callback take effect.
 */
public class FotoapparatBuilder {

    final Context context;
    private CameraView view;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private SelectorFunction<Collection<Size>, Size> photoSizeSelector;
    /**
     * This has no default, so a camera built without lensPosition reports isAvailable as false and
     * its start goes to the error callback.
     */
    private SelectorFunction<Collection<LensPosition>, LensPosition> lensPositionSelector;
    private SelectorFunction<Collection<Flash>, Flash> flashSelector;
    private SelectorFunction<Collection<FocusMode>, FocusMode> focusModeSelector;
    private Logger logger;
    private CameraErrorCallback errorCallback;

    FotoapparatBuilder(Context context) {
        this.context = context;
    }

    public FotoapparatBuilder into(CameraView view) {
        this.view = view;
        return this;
    }

    public FotoapparatBuilder previewScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public FotoapparatBuilder photoSize(SelectorFunction<Collection<Size>, Size> selector) {
        this.photoSizeSelector = selector;
        return this;
    }

    public FotoapparatBuilder lensPosition(SelectorFunction<Collection<LensPosition>, LensPosition> selector) {
        this.lensPositionSelector = selector;
        return this;
    }

    public FotoapparatBuilder flash(SelectorFunction<Collection<Flash>, Flash> selector) {
        this.flashSelector = selector;
        return this;
    }

    public FotoapparatBuilder focusMode(SelectorFunction<Collection<FocusMode>, FocusMode> selector) {
        this.focusModeSelector = selector;
        return this;
    }

    public FotoapparatBuilder logger(Logger logger) {
        this.logger = logger;
        return this;
    }

    public FotoapparatBuilder cameraErrorCallback(CameraErrorCallback callback) {
        this.errorCallback = callback;
        return this;
    }

    public Fotoapparat build() {
        if (view == null) {
            throw new IllegalStateException("CameraView is not set");
        }
        return new Fotoapparat(view, lensPositionSelector, logger, errorCallback);
    }
}

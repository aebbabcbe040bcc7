package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Stand-in for Fotoapparat 1.x (no registry serves the library here): a value computed on request
 * and handed to the callback on the main thread. A failed computation calls no callback.
 */
public class PendingResult<T> {

    public interface Callback<T> {
        void onResult(T result);
    }

    private final Callable<T> producer;

    PendingResult(Callable<T> producer) {
        this.producer = producer;
    }

    public void whenAvailable(final Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            T value;
            try {
                value = producer.call();
            } catch (Exception e) {
                return;
            }
            callback.onResult(value);
        });
    }
}

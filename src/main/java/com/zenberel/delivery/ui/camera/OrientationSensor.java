/*
 * Derives a coarse portrait or landscape orientation and a roll value from accelerometer readings
 * and notifies registered listeners when the orientation flips. startListening registers the
 * accelerometer listener and stopListening removes it. Between those calls, each event stores the
 * x axis as roll and may switch orientation, dispatching only on an actual change.
 * getRotationDegrees maps the last roll to 0, 90 or -90. Before any event, the orientation is
 * PORTRAIT and the roll is 0.
 */
package com.zenberel.delivery.ui.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zenberel.utils.ListenerRegistry;

public class OrientationSensor {

    private final Context context;
    private final SensorManager sensorManager;
    private final SensorEventListener sensorListener;

    private Orientation orientation;
    private float roll;

    private final ListenerRegistry<OrientationListener> listeners = new ListenerRegistry<>();

    public OrientationSensor(Context context) {
        this.context = context;
        orientation = Orientation.PORTRAIT;
        roll = 0;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Updated on every event, whatever the y value, so getRotationDegrees reflects the
                // latest x reading.
                roll = event.values[0];
                // Held sideways: little gravity along y, noticeable gravity along x
                if (event.values[1] < 4.5 && event.values[1] > -4.5) {
                    // Example: x = 9.8 and y = 0.5 give LANDSCAPE; x = 1 and y = 0.5 give
                    // PORTRAIT; any y with absolute value of at least 4.5 forces PORTRAIT.
                    if (Math.abs(event.values[0]) > 3) {
                        if (getOrientation() == Orientation.PORTRAIT) {
                            dispatchOrientation(Orientation.LANDSCAPE);
                        }
                    } else {
                        if (getOrientation() == Orientation.LANDSCAPE) {
                            dispatchOrientation(Orientation.PORTRAIT);
                        }
                    }
                } else {
                    if (getOrientation() == Orientation.LANDSCAPE) {
                        dispatchOrientation(Orientation.PORTRAIT);
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

    /**
     * Stores the new value before notifying, so a listener that calls getOrientation sees it.
     */
    private void dispatchOrientation(Orientation orientation) {
        this.orientation = orientation;
        for (OrientationListener listener : listeners.getAll()) {
            listener.onOrientationChanged(orientation);
        }
    }

    public float getRoll() {
        return roll;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public ListenerRegistry<OrientationListener> getListeners() {
        return listeners;
    }

    /**
     * Uses the same threshold of 3 as the landscape test; roll 9.8 gives 90, -5 gives -90, and 2
     * gives 0.
     */
    public int getRotationDegrees() {
        if (Math.abs(roll) < 3) return 0;
        return roll > 0 ? 90 : -90;
    }

    public void stopListening() {
        sensorManager.unregisterListener(sensorListener);
    }

    public void startListening() {
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    public enum Orientation {
        PORTRAIT, LANDSCAPE
    }

    public interface OrientationListener {
        void onOrientationChanged(Orientation orientation);
    }

}

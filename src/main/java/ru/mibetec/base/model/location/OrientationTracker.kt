/*
 * Turns accelerometer and magnetometer events into a compass azimuth in degrees and hands each new
 * value to the listener. start registers this object for whichever of the two sensors the device
 * has, and stop removes it again. Each event first updates one smoothed reading, then tries to
 * build a rotation matrix from both smoothed readings. Every event where that matrix can be built
 * yields one listener call.
 */
package ru.mibetec.base.model.location

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class OrientationTracker(
    context: Context,
    private val listener: (Float) -> Unit
) : SensorEventListener {

    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magnetometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    /**
     * Share of the previous smoothed value kept at each event, so a new reading adds only 3%: from
     * 0, a reading of 10 gives 0.97 * 0 + 0.03 * 10 = 0.3.
     */
    private val alpha = 0.97f
    private var azimuth: Float = 0f
    private var declination: Float = 0f
    /**
     * Both smoothed arrays start at zero, so early azimuths lag behind while the filter catches
     * up.
     */
    private val accelerometerValues = FloatArray(3)
    private val magnetometerValues = FloatArray(3)
    private val rotationMatrix = FloatArray(9)
    private val inclinationMatrix = FloatArray(9)

    private fun register(sensor: Sensor?) {
        // A missing sensor is skipped without error, and its smoothed array then stays at zero.
        if (sensor != null)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun start() {
        register(accelerometer)
        register(magnetometer)
    }

    fun stop() {
        // One call drops the registrations for both sensors, since both used this same listener.
        sensorManager.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) { }

    override fun onSensorChanged(event: SensorEvent) {
        // Serializes changes to the shared arrays and the listener call.
        synchronized(this) {
            // Low-pass filter smoothing the raw sensor readings
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                accelerometerValues[0] = alpha * accelerometerValues[0] + (1 - alpha) * event.values[0]
                accelerometerValues[1] = alpha * accelerometerValues[1] + (1 - alpha) * event.values[1]
                accelerometerValues[2] = alpha * accelerometerValues[2] + (1 - alpha) * event.values[2]
            }
            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                magnetometerValues[0] = alpha * magnetometerValues[0] + (1 - alpha) * event.values[0]
                magnetometerValues[1] = alpha * magnetometerValues[1] + (1 - alpha) * event.values[1]
                magnetometerValues[2] = alpha * magnetometerValues[2] + (1 - alpha) * event.values[2]
            }
            // getRotationMatrix returns false when the readings cannot give an orientation, and
            // then no azimuth is sent.
            if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelerometerValues, magnetometerValues)) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(rotationMatrix, orientation)
                // orientation[0] is in radians from -π to π, and adding 360 before % 360 keeps the
                // result in [0, 360): -90° becomes 270 % 360 = 270, and 90° becomes 450 % 360 =
                // 90.
                azimuth = (Math.toDegrees(orientation[0].toDouble()).toFloat() + declination + 360f) % 360
                listener.invoke(azimuth)
            }
        }
    }
}

/*
 * Uses reflection to put the system LocationManager into the private locationManager field of the
 * Kakao MapViewLocationManager, but only while that field is still null. In that case it also
 * builds new fine and coarse listeners from the private nested LocationListener class and stores
 * them in the matching private fields. When the field is already set, nothing is changed, so a
 * second call has no effect.
 */
package ru.mibetec.map.kakao

import android.content.Context
import android.location.LocationManager
import net.daum.android.map.location.MapViewLocationManager

/**
 * Подставляет LocationManager в MapViewLocationManager, если он ещё не задан,
 * и создаёт для него слушатели точного и приблизительного местоположения.
 */
fun MapViewLocationManager.overrideLocationManager(context: Context) {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    javaClass.getDeclaredField("locationManager").apply {
        isAccessible = true
        // Подменяем только если поле ещё не инициализировано
        if (get(this@overrideLocationManager) == null) {
            set(this@overrideLocationManager, locationManager)

            // Слушатели создаются из приватного вложенного класса LocationListener
            val locationListenerClass = this@overrideLocationManager.javaClass.declaredClasses
                .filter { it.simpleName == "LocationListener" }
                .first()
            // Takes the first declared constructor and passes this manager as its only argument.
            val ctor = locationListenerClass.declaredConstructors.first().apply {
                isAccessible = true
            }
            // Two separate instances are created, so fine and coarse updates reach different
            // listener objects.
            val newFineLocationListener = ctor.newInstance(this@overrideLocationManager)
            val newCoarseLocationListener = ctor.newInstance(this@overrideLocationManager)

            this@overrideLocationManager.javaClass.getDeclaredField("fineLocationListener").apply {
                isAccessible = true
                set(this@overrideLocationManager, newFineLocationListener)
            }

            this@overrideLocationManager.javaClass.getDeclaredField("coarseLocationListener").apply {
                isAccessible = true
                set(this@overrideLocationManager, newCoarseLocationListener)
            }
        }
    }
}

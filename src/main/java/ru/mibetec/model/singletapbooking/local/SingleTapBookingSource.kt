package ru.mibetec.model.singletapbooking.local

import io.reactivex.Single
import org.joda.time.DateTime

/**
 * Supplies the time slots offered for single-tap booking.
 */
interface SingleTapBookingSource {

    /**
     * загружаем доступные варианты времени для бронирования
     */
    fun fetchAvailableVariants(): Single<List<DateTime>>

}

/*
 * Turns the routes API's available booking times into Joda DateTime values for single-tap booking.
 */
package ru.mibetec.model.singletapbooking.local

import io.reactivex.Single
import org.joda.time.DateTime
import routes.RoutesApi

/**
 * провайдер предоставления данных для бронирования за единым нажатием
 */
class SingleTapBookingProvider(
        private val api: RoutesApi
) : SingleTapBookingSource {

    override fun fetchAvailableVariants(): Single<List<DateTime>> {
        // A missing list gives an empty result, and entries without a datetime are skipped. A
        // malformed string makes DateTime.parse throw, which fails the Single.
        return api.fetchAvailableVariants()
                .map { response ->
                    response.availableDatetimes
                            .orEmpty()
                            .mapNotNull { it.datetime?.let { DateTime.parse(it) } }
                }
    }
}

/*
 * Contract for the current courier. It covers the local load, the blocking server sync, the
 * in-memory current value and its stream, saving, removal, and two server-side state changes that
 * return the updated courier.
 */
package ru.mibetec.model.courier

import ru.mibetec.base.utils.ValueHolder
import ru.mibetec.model.courier.local.models.CourierWithRelations

interface CourierRepository {

    fun loadFromDatabase(): CourierWithRelations?

    fun syncFromServer(): CourierResult

    fun getCurrent(): CourierWithRelations?

    fun save(courier: CourierWithRelations)

    fun observe(): io.reactivex.Observable<ValueHolder<CourierWithRelations>>

    fun changeWorkingState(
        working: Boolean,
        latitude: Double?,
        longitude: Double?
    ): io.reactivex.Single<CourierWithRelations>

    fun changeAutoAssign(enabled: Boolean): io.reactivex.Single<CourierWithRelations>

    fun remove(id: Int)

    /**
     * Outcome of syncFromServer. Success carries the courier, IoIssue the exception thrown, and
     * Unknown the status code of a non-successful response.
     */
    sealed class CourierResult {

        data class Success(val courierWithRelations: CourierWithRelations) : CourierResult()

        data class IoIssue(val throwable: Throwable) : CourierResult()

        data class Unknown(val code: Int) : CourierResult()

    }

}

package ru.mibetec.model.checkin.local

import app.checkin.api.CheckInResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.SingleSubject
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.ignore

/**
 * Represents an offline check in request that waits for submission.
 */
abstract class CheckInOfflineRequest<T : CheckIn>(val checkIn: T, isFailedAtLeastOnce: Boolean) {

    /**
     * Possible states of a check in request.
     */
    enum class State {
        /**
         * Check in request is waiting for submission.
         * Check in can be submitted now.
         */
        WAITING,

        /**
         * Check in request has been submitted and now waits for response.
         * Can't be re-submitted now.
         */
        UPLOADING,

        /**
         * Check in has been completed.
         */
        COMPLETED,

        /**
         * Check in request has failed with one of the error codes listed below
         * and can't be re-submitted.
         */
        FAILED
    }

    /**
     * Errors in this set end the request: it becomes FAILED and cannot be resent. Any other error,
     * including a non-API failure, returns it to WAITING for another submit.
     */
    private val retriableErrors = setOf(
        ApiErrorCode.UNABLE_TO_PERFORM,
        ApiErrorCode.FAR_AWAY_FROM_POINT,
        ApiErrorCode.USER_BANNED,
        ApiErrorCode.INVALID_CHECKIN_METHOD
    )

    private var pendingSubject: SingleSubject<CheckInResponse>? = null
    /**
     * Seeded with WAITING, so the state getter never sees an empty subject.
     */
    private val stateSubject: BehaviorSubject<State> = BehaviorSubject.create<State>().apply { onNext(State.WAITING) }

    val stateStream: Observable<State> = stateSubject.hide()

    val state: State
        get() = stateSubject.value!!

    var failedAtLeastOnce: Boolean = isFailedAtLeastOnce
        private set

    /**
     * Submits the check in.
     */
    @Synchronized
    fun submit(): Single<CheckInResponse> {
        // Repeated calls while uploading, after completion or after a final failure get the same
        // subject, so no duplicate upload is sent.
        val pending = pendingSubject
        if (pending != null) return pending

        val subject = SingleSubject.create<CheckInResponse>()
        pendingSubject = subject
        stateSubject.onNext(State.UPLOADING)

        // The state is set to UPLOADING before subscribing, so a synchronous result still ends in
        // the right final state.
        val responseStream = submitCheckIn(checkIn)
        val d = responseStream.subscribe(
            io.reactivex.functions.Consumer { response: CheckInResponse ->
                synchronized(this@CheckInOfflineRequest) {
                    subject.onSuccess(response)
                    stateSubject.onNext(State.COMPLETED)
                }
            },
            io.reactivex.functions.Consumer { e: Throwable ->
                synchronized(this@CheckInOfflineRequest) {
                    // Errors that are not API errors map to UNKNOWN_ERROR, which is resendable.
                    val responseError: ApiErrorCode = (e as? ApiException)?.error?.firstCode ?: ApiErrorCode.UNKNOWN_ERROR

                    if (retriableErrors.contains(responseError)) {
                        subject.onError(
                            OfflineRequestException(
                                e,
                                responseError,
                                canBeResent = false
                            )
                        )
                        stateSubject.onNext(State.FAILED)
                    } else {
                        // Set only for resendable failures.
                        failedAtLeastOnce = true
                        subject.onError(
                            OfflineRequestException(
                                e,
                                responseError,
                                canBeResent = true
                            )
                        )
                        // Clearing it lets the next submit start a new upload.
                        pendingSubject = null
                        stateSubject.onNext(State.WAITING)
                    }
                }
            }
        )

        // The subscription is never disposed, so an upload in flight cannot be cancelled here.
        d.ignore()
        return subject
    }

    /**
     * Actually submits the check in.
     */
    abstract fun submitCheckIn(checkIn: T): Single<CheckInResponse>
}

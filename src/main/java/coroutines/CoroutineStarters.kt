@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/** Resumes [continuation] with [e] and rethrows it. */
private fun resumeWithException(continuation: Continuation<*>, e: Throwable): Nothing {
    // The completion sees the failure first, then the same exception still propagates to the
    // caller.
    continuation.resumeWith(Result.failure(e))
    throw e
}

/**
 * Starts coroutine with result type `T` through its interceptor; a failure to start is reported to [completion].
 */
public fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>): Unit =
    try {
        // Creation and the first resume both sit inside the try, so an exception thrown while
        // starting reaches completion and is then rethrown.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }

/**
 * Starts coroutine with receiver type `R` and result type `T`.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineCancellableWithReceiver(receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null): Unit =
    try {
        // onCancellation is passed on unchanged to resumeCancellableWith.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }

/**
 * Resumes [continuation] with [Unit] through its interceptor; a failure is reported to [failureContinuation].
 */
public fun resumeUnit(continuation: Continuation<Unit>, failureContinuation: Continuation<*>): Unit =
    try {
        // The failure goes to failureContinuation, which may differ from the continuation being
        // resumed.
        continuation.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(failureContinuation, e)
    }

/*
 * Signals that location is unavailable, optionally carrying the underlying failure as its cause.
 */
package ru.mibetec.model.location

class LocationUnavailableException(
        cause: Throwable? = null
) : Exception(cause)

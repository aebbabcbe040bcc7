/*
 * Display side of location error handling, with one callback for each error kind that
 * LocationErrorHandler distinguishes.
 */
package com.zenberel.delivery.ui.orders

interface LocationErrorInformer {
    fun showLocationUnavailable()
    fun showNoPermission()
    fun showUnknownError(error: Throwable)
    fun showInvalidLocation()
}

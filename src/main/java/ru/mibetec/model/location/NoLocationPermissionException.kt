/*
 * Exception with a fixed message, no cause and no extra data.
 */
package ru.mibetec.model.location

class NoLocationPermissionException : Exception("No location permission")

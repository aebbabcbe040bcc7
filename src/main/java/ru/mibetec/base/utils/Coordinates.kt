package ru.mibetec.base.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A location chosen or reported in the app, in degrees. */
@Parcelize
data class Coordinates(
    val latitude: Double,
    val longitude: Double
) : Parcelable

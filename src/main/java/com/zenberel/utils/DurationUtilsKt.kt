/*
 * Returns a non-negative length, e.g. -1500 ms becomes 1500 ms.
 */
package com.zenberel.utils

import kotlin.math.abs
import org.joda.time.Duration

fun Duration.absoluteDuration() = Duration(abs(millis))

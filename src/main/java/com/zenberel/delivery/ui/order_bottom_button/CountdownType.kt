package com.zenberel.delivery.ui.order_bottom_button

import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Fixed counts down to a fine; Deadline predicts the finish from the duration after confirmation
 * and compares it with dateTime (or the timer's target when dateTime is null).
 */
sealed class CountdownType {
    class Fixed(val isDescriptionVisible: Boolean) : CountdownType()
    class Deadline(val dateTime: DateTime?, val duration: Duration?) : CountdownType()
}

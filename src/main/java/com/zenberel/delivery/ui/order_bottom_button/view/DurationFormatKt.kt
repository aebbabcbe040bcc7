/*
 * Formats a Joda Duration as text through the shared DateFormatter in its SHORT duration style.
 */
package com.zenberel.delivery.ui.order_bottom_button.view

import org.joda.time.Duration
import ru.mibetec.base.formatter.date.DateFormatter

fun Duration.format() = formatShort()

private fun Duration.formatShort() = DateFormatter.getInstance().formatDuration(DateFormatter.DurationFormat.SHORT, this)

package com.zenberel.delivery.ui.profile.gst.form.adapter.threshold

import ui.items.AbstractViewItem

/**
 * A list item for a single threshold period.
 *
 * @param year Year of the threshold period
 * @param period Period text
 * @param amount Amount for that period, or null
 * @param hint Hint text for this threshold
 * @param exceeded Whether the threshold is exceeded, or null
 */
data class ThresholdItem(
    val year: Int,
    val period: CharSequence,
    val amount: String?,
    val hint: CharSequence,
    val exceeded: Boolean?
) : AbstractViewItem()

/*
 * Holds one tax return file row's year, title and upload state, with value equality over all three
 * so items with the same fields compare equal.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy

import ui.items.AbstractViewItem

class TaxReturnFileItem(
    val year: Int,
    val title: String,
    val isUploaded: Boolean
) : AbstractViewItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaxReturnFileItem) return false

        if (year != other.year) return false
        if (title != other.title) return false
        if (isUploaded != other.isUploaded) return false

        return true
    }

    override fun hashCode(): Int {
        // 31-based hash of year, then title, then isUploaded as 1 or 0, covering the same fields
        // equals compares.
        var result = year
        result = 31 * result + title.hashCode()
        result = 31 * result + (if (isUploaded) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "TaxReturnFileItem(" +
            "year=$year, " +
            "title=$title, " +
            "isUploaded=$isUploaded)"
    }
}

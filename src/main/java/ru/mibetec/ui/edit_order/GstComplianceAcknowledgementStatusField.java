/*
 * Package-private string resource ids for edit-order texts: validation errors for addresses,
 * regions, required fields, dates, point order and phones, plus the address selection title and
 * hint, the screen title and two messages about changed earnings.
 */
package ru.mibetec.ui.edit_order;

import com.delivery.korea.R;

/** String resource ids of the edit-order screen. */
final class GstComplianceAcknowledgementStatusField {
    static final int errorAddressNotFound = R.string.edit_order_error_address_not_found;
    static final int errorInvalidRegion = R.string.edit_order_error_invalid_region;
    static final int errorRequired = R.string.edit_order_error_required;
    static final int errorMinDate = R.string.edit_order_error_min_date;
    static final int errorStartAfterEnd = R.string.edit_order_error_start_after_end;
    static final int errorEarlierThanPreviousPoint = R.string.edit_order_error_earlier_than_previous_point;
    static final int errorInvalidPhone = R.string.edit_order_error_invalid_phone;
    static final int errorUnknown = R.string.edit_order_error_unknown;
    static final int addressSelectionTitle = R.string.edit_order_address_selection_title;
    static final int addressSelectionHint = R.string.edit_order_address_selection_hint;
    /**
     * One message covers a change in earnings alone; the next covers a change in earnings together
     * with points.
     */
    static final int earningsChangedMessage = R.string.edit_order_earnings_changed;
    static final int earningsAndPointsChangedMessage = R.string.edit_order_earnings_and_points_changed;
    static final int screenTitle = R.string.edit_order_title;
}

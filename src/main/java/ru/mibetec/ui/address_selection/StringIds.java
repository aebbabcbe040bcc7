/*
 * Collects the string resource ids used by the address selection screen as constants: its search
 * hint, its empty-result text, its map errors and the title, message and two buttons of a
 * location-permission rationale dialog.
 */
package ru.mibetec.ui.address_selection;

import com.delivery.korea.R;

/**
 * Android string resource ids of the address selection screen.
 */
public final class StringIds {
    public static final int searchHint = R.string.address_selection_search_hint;
    public static final int nothingFound = R.string.address_selection_nothing_found;
    public static final int errorNoLocationMatchesAddress = R.string.address_selection_error_no_location_matches_address;
    /**
     * Points at the app-wide unknown-error text rather than one specific to this screen.
     */
    public static final int errorMapGeneric = R.string.generic_unknown_error;
    public static final int permissionRationaleTitle = R.string.permissions_locations_rationale_title;
    public static final int permissionRationaleMessage = R.string.permissions_locations_rationale;
    public static final int permissionRationalePositive = R.string.give_permission;
    public static final int permissionRationaleNegative = R.string.cancel;
}

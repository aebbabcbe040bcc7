/*
 * Exposes generated view resource ids as int constants, giving code in this package shorter names
 * for the address search controls and the two suggestion text views.
 */
package ru.mibetec.ui.address_selection;

import com.delivery.korea.R;

public final class ViewIds {
    public static final int ADDRESS_SEARCH_TITLE = R.id.containers_address_search_title;
    public static final int ADDRESS_SEARCH_INPUT = R.id.input_address_search_input;
    public static final int ADDRESS_SEARCH_MY_LOCATION = R.id.buttons_address_search_my_location;
    public static final int ADDRESS_SEARCH_CONFIRM = R.id.buttons_address_search_confirm;
    public static final int mainText = R.id.address_suggestion_main_text;
    public static final int secondaryText = R.id.address_suggestion_secondary_text;
}

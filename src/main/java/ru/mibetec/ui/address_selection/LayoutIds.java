/*
 * Exposes two generated layout resource ids as constants for the address selection screens.
 */
package ru.mibetec.ui.address_selection;

import com.delivery.korea.R;

public final class LayoutIds {
    public static final int FRAGMENT_ADDRESS_SELECTION = R.layout.fragment_address_selection;
    public static final int FRAGMENT_SIMPLE_ADDRESS_SELECTION = R.layout.fragment_simple_address_selection;
}

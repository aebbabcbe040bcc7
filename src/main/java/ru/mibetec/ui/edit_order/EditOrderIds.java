/*
 * Constants for the edit-order list: the three view types equal the row layout ids, so each type
 * also names its layout. The rest are view ids for the index, address, time, phone, delete and
 * error views.
 */
package ru.mibetec.ui.edit_order;

import com.delivery.korea.R;

public final class EditOrderIds {
    public static final int TYPE_FOOTER = R.layout.edit_order_footer;
    public static final int TYPE_ADDRESS = R.layout.edit_order_address;
    public static final int TYPE_ADD_ADDRESS = R.layout.edit_order_add_address;

    public static final int indexText = R.id.indexText;
    public static final int addressText = R.id.addressText;
    public static final int timeText = R.id.timeText;
    public static final int contactPhoneLabel = R.id.contactPhoneLabel;
    public static final int contactPhoneValue = R.id.contactPhoneValue;
    public static final int deleteButton = R.id.deleteButton;
    public static final int errorText = R.id.errorText;
}

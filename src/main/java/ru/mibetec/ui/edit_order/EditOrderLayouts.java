/*
 * The same three row layout ids as the view types in EditOrderIds, under shorter names.
 */
package ru.mibetec.ui.edit_order;

import com.delivery.korea.R;

public final class EditOrderLayouts {
    public static final int footer = R.layout.edit_order_footer;
    public static final int address = R.layout.edit_order_address;
    public static final int addAddress = R.layout.edit_order_add_address;
}

package ru.mibetec.ui.edit_order;

import com.delivery.korea.R;

public final class EditOrderDimens {
    /**
     * A dimension resource id, not a size; resolve it through resources.
     */
    public static final int dimenValue = R.dimen.delivery_text_text_size;
}

package ru.mibetec.ui.edit_order;

import com.delivery.korea.R;

public final class EditOrderDimens {
    /**
     * The background resource id of a row's tappable address and time texts.
     */
    public static final int dimenValue = R.drawable.bg_text_box_new;
}

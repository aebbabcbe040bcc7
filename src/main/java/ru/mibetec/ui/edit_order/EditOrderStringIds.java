package ru.mibetec.ui.edit_order;

import com.delivery.korea.R;

public final class EditOrderStringIds {
    /**
     * Android resource ids, not text; resolve them through resources before display.
     */
    public static final int firstStringId = R.string.orders_return_after_delete_message;
    public static final int secondStringId = R.string.main_version_name;
}

package ru.mibetec.ui.edit_order;

import com.delivery.korea.R;

public final class EditOrderStringIds {
    /**
     * Colour resource ids of an address row (the first for a row, the second for a selected one); resolve them through resources.
     */
    public static final int firstStringId = R.color.background_front;
    public static final int secondStringId = R.color.primary_20;
}

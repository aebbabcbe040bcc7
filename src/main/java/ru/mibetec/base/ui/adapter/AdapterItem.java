package ru.mibetec.base.ui.adapter;

import androidx.annotation.IdRes;

/**
 * Base of every list item. The view type is a resource id of the row; items shown through adapter
 * delegates need none and keep one per item class.
 */
public abstract class AdapterItem {

    @IdRes
    public int getViewType() {
        return getClass().getName().hashCode();
    }
}

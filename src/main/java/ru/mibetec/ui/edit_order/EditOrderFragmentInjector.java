/*
 * Sets the fragment's phone formatter field directly, so member injection needs no setter.
 */
package ru.mibetec.ui.edit_order;

import ru.mibetec.base.formatter.phone.local.PhoneFormatter;

/**
 * Инжектор EditOrderFragment.
 */
public final class EditOrderFragmentInjector {
    public static void injectPhoneFormatter(EditOrderFragment target, PhoneFormatter p) {
        target.phoneFormatUtils = p;
    }
}

/*
 * Assigns the given CurrencyFormatUtils to the form fragment's currencyFormatUtils field, which
 * must be non-private for this direct write to compile.
 */
package com.zenberel.delivery.ui.profile.gst.form;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public final class GoodsAndServicesTaxFormFragmentMembersInjector {
    public static void injectCurrencyFormatUtils(GoodsAndServicesTaxFormFragment goodsAndServicesTaxFormFragment, CurrencyFormatUtils currencyFormatUtils) {
        goodsAndServicesTaxFormFragment.currencyFormatUtils = currencyFormatUtils;
    }
}

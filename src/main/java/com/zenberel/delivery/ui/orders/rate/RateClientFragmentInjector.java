/*
 * Sets four dependencies on a RateClientFragment by direct field assignment: an ApiCreator, string
 * resources, a date formatter and the country.
 */
package com.zenberel.delivery.ui.orders.rate;

import app.network.helpers.ApiCreator;

import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.StringResources;

public final class RateClientFragmentInjector {
    /**
     * The ApiCreator is kept in the fragment's builder field, and a null is stored without
     * complaint.
     */
    public static void injectRateSource(RateClientFragment target, ApiCreator apiCreator) {
        target.builder = apiCreator;
    }

    public static void injectStrings(RateClientFragment target, StringResources strings) {
        target.strings = strings;
    }

    public static void injectDateFormatter(RateClientFragment target, DateFormatterApi dateFormatter) {
        target.dateFormatterContact = dateFormatter;
    }

    public static void injectCountry(RateClientFragment target, Country country) {
        target.country = country;
    }
}

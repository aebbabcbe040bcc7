/*
 * Fills the dependency fields of an OrderInformationFragment through thirteen static setters. Each
 * setter is a single field assignment with no null check, so a null argument is stored as is.
 * Every setter writes a different field, so they can run in any order, but the fragment sees a
 * dependency only after its setter has run. The fields must be reachable from this package because
 * they are assigned directly.
 */
package com.zenberel.delivery.ui.orders.detail;

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.contract.ContractProvider;

import navigator.NavigatorSettings;

import wellador.PhoneCallsTracker;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.checkin.CheckInProvider;

import phoneformat.PhoneFormatProvider;

public final class OrderInformationFragmentInjector {
    /**
     * Takes a PhoneFormatProvider; this is the only setter here that supplies phone formatting.
     */
    public static void injectPriceFormatter(OrderInformationFragment target, PhoneFormatProvider phoneFormatProvider) {
        target.phoneFormatProviderContract = phoneFormatProvider;
    }

    public static void injectDateFormatter(OrderInformationFragment target, DateFormatterApi dateFormatter) {
        target.dateFormatterContract = dateFormatter;
    }

    public static void injectCountry(OrderInformationFragment target, Country country) {
        target.country = country;
    }

    public static void injectCurrencyFormat(OrderInformationFragment target, CurrencyFormatUtils currencyFormatUtils) {
        target.currencyFormatUtils = currencyFormatUtils;
    }

    public static void injectStrings(OrderInformationFragment target, StringResources strings) {
        target.strings = strings;
    }

    public static void injectCodPayment(OrderInformationFragment target, CodPaymentProvider codPaymentProvider) {
        target.codPaymentProvider = codPaymentProvider;
    }

    public static void injectContract(OrderInformationFragment target, ContractProvider contractProvider) {
        target.contractProvider = contractProvider;
    }

    /**
     * The AuthorizationManager is stored in the field named manager.
     */
    public static void injectUser(OrderInformationFragment target, AuthorizationManager manager) {
        target.manager = manager;
    }

    public static void injectAppConfig(OrderInformationFragment target, AppConfigRepository appConfig) {
        target.appConfigProvider = appConfig;
    }

    public static void injectCheckIn(OrderInformationFragment target, CheckInProvider checkInProvider) {
        target.checkInProvider = checkInProvider;
    }

    public static void injectPaymentInfo(OrderInformationFragment target, ApiTemplateFormatter apiTemplateFormatter) {
        target.apiTemplateFormatter = apiTemplateFormatter;
    }

    /**
     * Takes the NavigatorSettings. The map fragment's injector stores the same type under the same
     * field name.
     */
    public static void injectLocationSource(OrderInformationFragment target, NavigatorSettings navigatorSettings) {
        target.navigatorProvider = navigatorSettings;
    }

    /**
     * Takes a PhoneCallsTracker; this is the only setter here that supplies call tracking.
     */
    public static void injectOrderSource(OrderInformationFragment target, PhoneCallsTracker phoneCallsTracker) {
        target.phoneCallsTrackingProvider = phoneCallsTracker;
    }
}

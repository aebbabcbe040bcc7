/*
 * Picks the Money implementation for the country that CountryProvider reports at the moment of
 * each call, either building it from major and minor parts or parsing it from a serialized string.
 * Both money methods recognise the same ten countries in the same order. Any other country is
 * logged and raised as an IllegalStateException. Points are built the same way whatever the
 * country.
 */
package com.zenberel.delivery.localization.money;

import app.log.Logger;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryProvider;

public class MoneyFactory {
    public static Money createMoney(int major, int minor) {
        // The country is read on every call and not cached, so a country change affects later
        // calls without any reset here.
        Country country = CountryProvider.getInstance().getCountry();

        if (country == Country.RU) {
            return new RuMoney(major, minor);
        } else if (country == Country.IN) {
            return new InMoney(major, minor);
        } else if (country == Country.TR) {
            return new TrMoney(major, minor);
        } else if (country == Country.KR) {
            return new KoMoney(major, minor);
        } else if (country == Country.BR) {
            return new BrMoney(major, minor);
        } else if (country == Country.MX) {
            return new MxMoney(major, minor);
        } else if (country == Country.ID) {
            return new IdMoney(major, minor);
        } else if (country == Country.VN) {
            return new VnMoney(major, minor);
        } else if (country == Country.PH) {
            return new PhMoney(major, minor);
        } else if (country == Country.MY) {
            return new MyMoney(major, minor);
        } else {
            Logger.error("Can`t create Money for locale: " + country);
            throw new IllegalStateException("Can`t create Money for locale: " + country);
        }

    }

    /**
     * Uses the same country dispatch as createMoney, so the string must be in the format the
     * current country's class expects.
     */
    public static Money parseMoney(String serializedMoney) {
        Country country = CountryProvider.getInstance().getCountry();

        if (country == Country.RU) {
            return new RuMoney(serializedMoney);
        } else if (country == Country.IN) {
            return new InMoney(serializedMoney);
        } else if (country == Country.TR) {
            return new TrMoney(serializedMoney);
        } else if (country == Country.KR) {
            return new KoMoney(serializedMoney);
        } else if (country == Country.BR) {
            return new BrMoney(serializedMoney);
        } else if (country == Country.MX) {
            return new MxMoney(serializedMoney);
        } else if (country == Country.ID) {
            return new IdMoney(serializedMoney);
        } else if (country == Country.VN) {
            return new VnMoney(serializedMoney);
        } else if (country == Country.PH) {
            return new PhMoney(serializedMoney);
        } else if (country == Country.MY) {
            return new MyMoney(serializedMoney);
        } else {
            Logger.error("Can`t create Money for locale: " + country);
            throw new IllegalStateException("Can`t create Money for locale: " + country);
        }
    }

    public static Points createPoints(String points) {
        return new Points(points);
    }
}

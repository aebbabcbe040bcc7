package com.zenberel.delivery.db

import android.content.Context
import db.access.DaoProvider
import ru.mibetec.base.model.country.Country

/**
 * Opens the courier database (one per install) and the country database (one file per country,
 * so switching countries keeps each country's data apart).
 */
class DatabaseModule {

    fun createDatabase(context: Context): DaoProvider = CourierDatabase.buildDatabase(context).wrapper

    fun createCountryDatabase(context: Context, country: Country): DaoProvider =
        DDatabase.buildDatabase(context, "${country.countryCode}.db").wrapper
}

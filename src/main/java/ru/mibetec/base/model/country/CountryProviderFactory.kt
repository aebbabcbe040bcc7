/*
 * Creates a new CountryProvider, which also becomes the shared instance.
 */
package ru.mibetec.base.model.country

import android.content.Context

class CountryProviderFactory {

    fun create(context: Context): CountryProvider = CountryProvider(context)
}

/*
 * Builds the string resources for a country, using that country's system locale for every lookup.
 */
package ru.mibetec.base.resource.strings

import android.content.Context
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.translations.Translations

object AndroidStringsFactory {

    fun create(context: Context, country: Country, translations: Translations): StringResources {
        return AndroidStrings(context, country.systemLocale, translations)
    }
}

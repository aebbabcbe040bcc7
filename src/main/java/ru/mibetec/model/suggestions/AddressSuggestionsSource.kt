/*
 * Contract for looking up address suggestions matching a search string asynchronously.
 */
package ru.mibetec.model.suggestions

import io.reactivex.Single
import suggestions.AddressSuggestion

interface AddressSuggestionsSource {

    fun querySuggestions(search: String): Single<List<AddressSuggestion>>
}
